/*
 * Pairs an ad image URL with the URL it redirects to.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Advertisement(
    val imageUrl: String,
    val redirectUrl: String
) {
    init {
        Logger2.logDebug()
    }
}
