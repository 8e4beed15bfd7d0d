/*
 * Wraps one Discount as a list row that DiscountViewHolder draws.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Discount
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout
import java.util.UUID

@ComponentLayout(layoutId = R.layout.discount_item_component)
data class DiscountItemComponent(
    val discountItem: Discount,
    override val id: String = UUID.randomUUID().toString()
) : Component {

    init {
        logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
         // Compares the discount only; any other type casts to null and gives false.
         return (otherComponent as?DiscountItemComponent)?.discountItem == discountItem
    }

}
