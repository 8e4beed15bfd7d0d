/*
 * Actions the add-ons page sends to its state machine: View carries a view action, and CartTapped
 * carries whether the cart was empty when the button was pressed.
 */
package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.ui.util.DataHolderBase as Stateful
import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class AddonsBuyPageAction {
    init {
        logCreate()
    }

    data class View(val viewAction: Stateful<Unit>) : AddonsBuyPageAction() {
        init {
            logCreate()
        }
    }

    data class CartTapped(val isCartEmpty: Boolean) : AddonsBuyPageAction() {
        init {
            logCreate()
        }
    }
}
