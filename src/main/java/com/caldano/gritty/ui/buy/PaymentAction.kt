/*
 * Sealed payment actions: SelectedPayment wraps the chosen PaymentOption and also exposes it as
 * cardPayment, while PaymentActionNone is a singleton carrying no data. Constructing either logs
 * from both init blocks.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.logging.Logger2

sealed class PaymentAction{
    init {
        Logger2.logDebug()
    }
    data class SelectedPayment(val payment: PaymentOption) : PaymentAction() {
        // The name the payment options read the selected option under.
        val cardPayment: PaymentOption
            get() = payment

        init {
            Logger2.logDebug()
        }
    }
    object PaymentActionNone : PaymentAction() {
        init {
            Logger2.logDebug()
        }
    }
}
