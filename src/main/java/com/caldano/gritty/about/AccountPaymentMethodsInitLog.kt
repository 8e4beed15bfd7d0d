/*
 * Returns the log text for the payment methods Init state.
 */
package com.caldano.gritty.about

object AccountPaymentMethodsInitLog : () -> String {
    override fun invoke(): String = "AccountPaymentMethodsState.Init"
}
