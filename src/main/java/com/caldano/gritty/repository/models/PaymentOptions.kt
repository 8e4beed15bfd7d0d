package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Keeps guest and user payment options as two separate lists, logging on creation.
 */
data class PaymentOptions(val guestPaymentOptions: List<PaymentOption>,
                          val userPaymentOptions: List<PaymentOption>
) {
    init {
        Logger2.logCreate()
    }
}
