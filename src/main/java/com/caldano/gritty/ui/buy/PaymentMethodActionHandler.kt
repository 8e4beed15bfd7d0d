package com.caldano.gritty.ui.buy

/**
 * Receives payment-method events from the buy screen.
 */
interface PaymentMethodActionHandler {
    fun handle(event: PaymentMethodsEvent)
}
