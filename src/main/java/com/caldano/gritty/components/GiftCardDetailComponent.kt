package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import recycler.component.adapter.Component
import recycler.component.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_gift_card_detail)
data class GiftCardDetailComponent(override val id: String = "GiftCardDetailComponent") : Component {
    init {
        Logger.logCreate()
    }


    override fun isSameAs(otherComponent: Any): Boolean {
        Logger.logDebug()
        // A non-GiftCardDetailComponent casts to null and never matches. Otherwise data-class
        // equality compares the id.
        return otherComponent as? GiftCardDetailComponent == this
    }
}
