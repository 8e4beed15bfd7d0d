package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.ui.util.Stateful
import com.caldano.gritty.util.Analytics.logConstructor

/**
 * Subclass construction runs this base init first and then its own, so each action logs twice.
 */
sealed class AddonsBuyPageAction {
    init {
        logConstructor()
    }

    data class View(val viewAction: Stateful<Unit>) : AddonsBuyPageAction() {
        init {
            logConstructor()
        }
    }

    data class CartTapped(val isCartEmpty: Boolean) : AddonsBuyPageAction() {
        init {
            logConstructor()
        }
    }
}
