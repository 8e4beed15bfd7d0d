package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

/**
 * quantity defaults to 1; map values and newlySelectedOption's first element may be null.
 */
data class VariantSelection(
    val quantity: Int = 1,
    val selectedOptionsMap: Map<String, String?>,
    val newlySelectedOption : Pair<String?, String>? = null
){
    init {
        Logger2.logDebug()
    }
}
