/*
 * Pairs an attribute name with its value; the name is non-null, while the value may be null.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

data class DisplayAttributeResponse(
    val name: String,
    val value: String?
) {
    init {
        Logger2.logMethod()
    }
}
