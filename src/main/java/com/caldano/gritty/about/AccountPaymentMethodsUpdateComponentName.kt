/*
 * Returns the fixed label "AccountPaymentMethodsState.UpdateComponent" whenever this function
 * object is invoked.
 */
package com.caldano.gritty.about

internal object AccountPaymentMethodsUpdateComponentName : () -> String {
    override fun invoke(): String = "AccountPaymentMethodsState.UpdateComponent"
}
