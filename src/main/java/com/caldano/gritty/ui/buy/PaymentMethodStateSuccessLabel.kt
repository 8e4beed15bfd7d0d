/*
 * Function object that always returns the same success-state label string when invoked.
 */
package com.caldano.gritty.ui.buy

object PaymentMethodStateSuccessLabel : () -> String {
    override fun invoke(): String = "PaymentMethodState.Success"
}
