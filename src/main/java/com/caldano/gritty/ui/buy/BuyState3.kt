package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.CreditCardComponent
import com.caldano.gritty.util.Analytics

sealed class BuyState3 {
    init {
        Analytics.trace()
    }

    /**
     * Singleton: this init and the base trace run once, at first access, not per use.
     */
    object Idle : BuyState3() {
        init {
            Analytics.trace()
        }
    }

    object Empty : BuyState3() {
        init {
            Analytics.trace()
        }
    }

    /**
     * Traces on every construction; equal lists give equal instances.
     */
    data class Success(val payments: List<CreditCardComponent>) : BuyState3() {
        init {
            Analytics.trace()
        }
    }

    data class Error(val message: String) : BuyState3() {
        init {
            Analytics.trace()
        }
    }

    data class PaymentMethodUpdate(val payments: List<CreditCardComponent>) : BuyState3() {
        init {
            Analytics.trace()
        }
    }
}
