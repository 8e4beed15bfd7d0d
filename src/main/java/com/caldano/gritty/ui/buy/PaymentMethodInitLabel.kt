package com.caldano.gritty.ui.buy

/**
 * Private to this file; every call returns the same fixed string.
 */
private object PaymentMethodInitLabel : () -> String {
    override fun invoke() = "PaymentMethodState.Init"
}
