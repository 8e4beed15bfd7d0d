/*
 * Declares a list component bound to the gift card detail layout. As a data class whose only
 * property is the id, two instances hold the same content exactly when their ids match.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_gift_card_detail)
data class GiftCardDetailComponent(override val id: String = "GiftCardDetailComponent") : Component {
    init {
        Logger.logCreate()
    }


    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // The as? cast gives null for any other type, and null never equals this, so a different
        // component type reports false.
        return otherComponent as? GiftCardDetailComponent == this
    }
}
