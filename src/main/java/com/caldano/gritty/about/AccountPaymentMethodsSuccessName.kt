/*
 * Returns the fixed label "AccountPaymentMethodsState.Success" whenever this function object is
 * invoked.
 */
package com.caldano.gritty.about

internal object AccountPaymentMethodsSuccessName : () -> String {
    override fun invoke(): String = "AccountPaymentMethodsState.Success"
}
