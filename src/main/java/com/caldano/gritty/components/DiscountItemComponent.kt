package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Discount
import com.caldano.gritty.util.Analytics.logCreate
import com.caldano.gritty.util.Analytics.logDebug
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2
import java.util.UUID

@e_2(layoutId = R.layout.discount_item_component)
data class DiscountItemComponent(
    val discountItem: Discount,
    override val id: String = UUID.randomUUID().toString()
) : a_2 {

    init {
        logCreate()
    }

    /**
     * Only discountItem is compared, since two otherwise identical instances still carry different
     * random ids.
     */
    override fun a(otherComponent: Any): Boolean {
        logDebug()
         return (otherComponent as?DiscountItemComponent)?.discountItem == discountItem
    }

}
