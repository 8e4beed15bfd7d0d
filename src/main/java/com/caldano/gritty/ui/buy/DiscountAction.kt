package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.Analytics

/**
 * Runs before each subclass init, so every construction traces twice.
 */
sealed class DiscountAction {
    init {
        Analytics.trace()
    }

    data class Init(val currentDiscountCode: String?) : DiscountAction() {
        init {
            Analytics.trace()
        }
    }

    data class ApplyDiscountCode(val code: String) : DiscountAction() {
        init {
            Analytics.trace()
        }
    }

    data class ApplyGiftCard(val code: String) : DiscountAction() {
        init {
            Analytics.trace()
        }
    }

    /**
     * As an object, this traces once on first access, not per use.
     */
    object ClearDiscount : DiscountAction() {
        init {
            Analytics.trace()
        }
    }
}
