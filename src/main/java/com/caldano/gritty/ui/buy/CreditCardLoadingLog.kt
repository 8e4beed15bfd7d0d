/*
 * Private singleton Function0 that returns the fixed log text naming the credit-card loading
 * state.
 */
package com.caldano.gritty.ui.buy

private object CreditCardLoadingLog: Function0<String> {
    override fun invoke(): String = "CreditCardState.Loading"
}
