/*
 * Models the payment options screen as either idle or holding a list of payment components to
 * show. Constructing a state logs from both the base and the subtype initializers.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.PaymentOptionComponent
import com.caldano.gritty.util.logging.Logger2

sealed class PaymentOptionState {

    init {
        Logger2.logCreate()
    }

    /**
     * IdleState is an object, so its initializers, and their logs, run only once on first access.
     */
    object IdleState : PaymentOptionState() {
        init {
            Logger2.logCreate()
        }
    }

    data class PaymentOptionsUpdateState(
            val payments: List<PaymentOptionComponent>
    ) : PaymentOptionState() {
        init {
            Logger2.logCreate()
        }

        override fun toString(): String = "PaymentOptionsUpdate(payments=$payments)"
    }
}
