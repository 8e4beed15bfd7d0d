package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Describes one source that paid an order, with the paid and refunded amounts held as strings,
 * logging each construction.
 */
data class PaymentSource(val id: String,
                         val name: String,
                         val amountPaid: String,
                         val amountRefunded: String,
                         val orderPaymentType: OrderPaymentType) {
    init {
        Logger2.logCreate()
    }
}
