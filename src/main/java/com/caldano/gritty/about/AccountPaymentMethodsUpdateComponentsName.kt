/*
 * Returns the fixed label "AccountPaymentMethodsState.UpdateComponents" whenever this function
 * object is invoked.
 */
package com.caldano.gritty.about

internal object AccountPaymentMethodsUpdateComponentsName : () -> String {
    override fun invoke(): String = "AccountPaymentMethodsState.UpdateComponents"
}
