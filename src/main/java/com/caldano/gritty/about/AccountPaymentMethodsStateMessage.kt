/*
 * Returns the same constant label each time it is invoked as a no-argument function.
 */
package com.caldano.gritty.about

internal object AccountPaymentMethodsStateMessage : () -> String {
    override fun invoke() = "AccountPaymentMethodsState.Message"
}
