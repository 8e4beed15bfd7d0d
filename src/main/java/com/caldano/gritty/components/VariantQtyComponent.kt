package com.caldano.gritty.components

import com.caldano.gritty.ui.buy.VariantSelection
import com.caldano.gritty.util.Analytics.logCreate
import com.caldano.gritty.util.Analytics.logDebug
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_qty)
data class VariantQtyComponent(
    override val id: String,
    val variantSelection: VariantSelection
): a_2 {

    init {
        logCreate()
    }

    /**
     * True only for another VariantQtyComponent whose id and variantSelection are both equal; any
     * other type gives false.
     */
    override fun a(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? VariantQtyComponent) == this
    }
}
