package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

/**
 * One add-on product card. In the suggested add-ons carousel the selection state tells the card's
 * place (first, last or between); in the add-ons list it is UnselectedState. A tap opens the
 * product in the buy flow for the reservation's add-ons.
 */
@ComponentLayout(layoutId = R.layout.component_addon)
data class AddonComponent(
    val product: Product,
    val selectionState: DialogSelectionState,
    val locationId: String,
    val reservationId: String,
    val isSinglePurchaseProduct: Boolean = false
) : Component {

    init {
        Logger2.logCreate()
    }

    override val id: String = product.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        return otherComponent as? AddonComponent == this
    }
}
