/*
 * States the add-ons state machine renders to the page: View wraps a UiState, and CartState
 * carries an icon resource with the cart's emptiness. Building any subclass runs both the base and
 * the subclass init, so logCreate runs twice.
 */
package com.caldano.gritty.purchasedaddons

import androidx.annotation.DrawableRes
import com.caldano.gritty.ui.util.UiState
import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class AddonsBuyPageState {
    // The name the add-ons page builds its view state under.
    companion object {
        fun ViewState(message: UiState) = View(message)
    }

    init {
        logCreate()
    }

    data class View(val viewState: UiState) : AddonsBuyPageState() {
        init {
            logCreate()
        }
    }

    data class CartState(@DrawableRes val iconId: Int, val isCartEmpty: Boolean) : AddonsBuyPageState() {
        init {
            logCreate()
        }
    }
}
