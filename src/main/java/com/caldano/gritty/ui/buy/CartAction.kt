/*
 * Sealed cart actions: add a product with a quantity and a gift-card flag, reset the cart as a
 * singleton, or report an invalid variant selection. Each instance logs from both the base init
 * and its own.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class CartAction {
    init {
        Logger2.logDebug()
    }

    data class AddToCart(val productId: String, val isGiftCard: Boolean, val quantity: Int) :
        CartAction()
    {
        init {
            Logger2.logDebug()
        }
    }

    object CartReset : CartAction() {
        init {
            Logger2.logDebug()
        }
    }
    // Error State
    data class InvalidSelection(val variantSelection: VariantSelection) : CartAction() {
        init {
            Logger2.logDebug()
        }
    }
}
