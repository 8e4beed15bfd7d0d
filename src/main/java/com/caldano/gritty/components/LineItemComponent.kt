package com.caldano.gritty.components

import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.line_item_component)
data class LineItemComponent(
    val lineItem: LineItem, val shouldDisplayPriceIncludeTax: Boolean
) : Component {
    private val componentId = lineItem.id
    init {
        Logger2.logCreate { "LineItemComponent: shouldDisplayPriceIncludeTax=$shouldDisplayPriceIncludeTax" }
    }


    override val id: String get() {
        return componentId
    }

    // Same component when it holds the same line item and tax-display flag
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // The tax-display flag is compared too, so a change to it alone rebinds the
        // component.
        return (otherComponent as? LineItemComponent)?.let {
            it.lineItem == lineItem && it.shouldDisplayPriceIncludeTax == shouldDisplayPriceIncludeTax
        } ?: false
    }

}
