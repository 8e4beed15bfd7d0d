package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class CartAction {
    init {
        Logger2.log()
    }

    /**
     * No range check on quantity here, so zero or negative values pass through.
     */
    data class AddToCart(val productId: String, val isGiftCard: Boolean, val quantity: Int) :
        CartAction()
    {
        init {
            Logger2.log()
        }
    }

    object CartReset : CartAction() {
        init {
            Logger2.log()
        }
    }
    // Error State
    data class InvalidSelection(val variantSelection: VariantSelection) : CartAction() {
        init {
            Logger2.log()
        }
    }
}
