package com.caldano.gritty.ui.buy

import com.caldano.gritty.ui.buy.BuyViewState as PaymentMethodsEvent

/**
 * Receives payment-method events from the buy screen.
 */
interface PaymentMethodActionHandler {
    // The product detail screen renders what it is set to.
    var state: PaymentMethodsEvent

    fun handle(event: PaymentMethodsEvent) {
        state = event
    }
}
