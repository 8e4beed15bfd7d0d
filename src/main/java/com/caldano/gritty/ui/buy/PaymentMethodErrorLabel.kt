package com.caldano.gritty.ui.buy

/**
 * Every call returns the same fixed string.
 */
object PaymentMethodErrorLabel : () -> String {
    override fun invoke() = "PaymentMethodState.Error"
}
