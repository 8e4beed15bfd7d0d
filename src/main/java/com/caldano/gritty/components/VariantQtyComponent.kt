/*
 * Carries one VariantSelection to the adapter as a quantity row, which QuantityViewHolder draws.
 */
package com.caldano.gritty.components

import com.caldano.gritty.ui.buy.VariantSelection
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_qty)
data class VariantQtyComponent(
    override val id: String,
    val variantSelection: VariantSelection
): Component {

    init {
        logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        // Data-class equality over id and selection; any other type casts to null and compares
        // false.
        return (otherComponent as? VariantQtyComponent) == this
    }
}
