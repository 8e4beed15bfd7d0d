/*
 * Returns the fixed label "AccountPaymentMethodsState.Error" whenever this function object is
 * invoked.
 */
package com.caldano.gritty.about

internal object AccountPaymentMethodsErrorName : () -> String {
    override fun invoke(): String = "AccountPaymentMethodsState.Error"
}
