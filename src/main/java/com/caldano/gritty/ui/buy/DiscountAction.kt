/*
 * Closed set of discount and gift card actions, built like BuyAction: the base init calls
 * Logger2.logMethod before each subclass init does the same.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class DiscountAction {
    init {
        Logger2.logMethod()
    }

    /**
     * A null currentDiscountCode lets the page start with no code applied.
     */
    data class InitDiscount(val currentDiscountCode: String?) : DiscountAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class ApplyDiscountCode(val code: String) : DiscountAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class ApplyGiftCard(val code: String) : DiscountAction() {
        init {
            Logger2.logMethod()
        }
    }

    object ClearDiscount : DiscountAction() {
        init {
            Logger2.logMethod()
        }
    }
}
