/*
 * Private singleton Function0 that returns the fixed log text naming the credit-card init state.
 */
package com.caldano.gritty.ui.buy

private object CreditCardInitLog: Function0<String> {
    override fun invoke(): String = "CreditCardState.Init"
}
