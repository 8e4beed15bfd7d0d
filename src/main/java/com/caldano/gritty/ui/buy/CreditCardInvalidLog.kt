/*
 * Private singleton Function0 that returns the fixed log text naming the credit-card invalid
 * state.
 */
package com.caldano.gritty.ui.buy

private object CreditCardInvalidLog: Function0<String> {
    override fun invoke(): String = "CreditCardState.Invalid"
}
