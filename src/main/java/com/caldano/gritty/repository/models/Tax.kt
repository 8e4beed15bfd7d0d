/*
 * Immutable tax entry whose fields are all nullable; each construction calls Logger2.logDebug.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Tax(
    val name: String?,
    val amount: Double?,
    val amountTotal: String?,
) {
    init {
        Logger2.logDebug()
    }
}
