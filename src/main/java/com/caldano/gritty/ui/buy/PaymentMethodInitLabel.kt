package com.caldano.gritty.ui.buy

/**
 * Every call returns the same fixed string.
 */
object PaymentMethodInitLabel : () -> String {
    override fun invoke() = "PaymentMethodState.Init"
}
