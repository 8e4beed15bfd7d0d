/*
 * Function object that always returns a fixed payment-update label string when invoked.
 */
package com.caldano.gritty.ui.buy

object PaymentMethodUpdateLabel : () -> String {
    override fun invoke(): String = "PaymentMethodState.PaymentMethodUpdate"
}
