package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Object class that groups the payment form keys.
 */
object PaymentFormKeys {
    const val PAYMENTS_KEY = "payments"
    const val PAYMENT_METHOD_KEY = "payment_method"
    const val PAYMENT_METHOD_TYPE_KEY = "payment_method_type"
    const val PAYMENT_METHOD_AMOUNT = "amount"

    /**
     * Reads of const vals are inlined, so they never trigger this one-time init.
     */
    init {
        Logger2.logCreate()
    }
}
