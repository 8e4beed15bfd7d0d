package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.PaymentOptionComponent
import com.caldano.gritty.util.Analytics

/**
 * States read by PaymentOptionsFragment. The base init and the subclass init both log on creation.
 */
sealed class PaymentOptionState {

    init {
        Analytics.logInit()
    }

    object IdleState : PaymentOptionState() {
        init {
            Analytics.logInit()
        }
    }

    data class PaymentOptionsUpdateState(
            val payments: List<PaymentOptionComponent>
    ) : PaymentOptionState() {
        init {
            Analytics.logInit()
        }

        /**
         * Logs read "PaymentOptionsUpdate(payments=[…])", without the "State" suffix.
         */
        override fun toString(): String = "PaymentOptionsUpdate(payments=$payments)"
    }
}
