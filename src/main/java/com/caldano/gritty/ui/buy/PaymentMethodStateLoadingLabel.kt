/*
 * Function object that always returns the same loading-state label string when invoked.
 */
package com.caldano.gritty.ui.buy

object PaymentMethodStateLoadingLabel : () -> String {
    override fun invoke(): String = "PaymentMethodState.Loading"
}
