package com.caldano.gritty.components

import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.line_item_component)
data class LineItemComponent(
    val lineItem: LineItem, val shouldDisplayPriceIncludeTax: Boolean
) : a_2 {
    private val componentId = lineItem.id
    init {
        Logger.logCreation { "LineItemComponent: shouldDisplayPriceIncludeTax=$shouldDisplayPriceIncludeTax" }
    }


    override fun getId(): String {
        return componentId
    }

    // Same component when it holds the same line item
    override fun a(otherComponent: Any): Boolean {
        Logger.logCheck()
        // The tax-display flag is not compared, so a change to it alone counts as the same
        // component.
        return (otherComponent as? LineItemComponent)?.let {
            it.lineItem == lineItem
        } ?: false
    }

}
