/*
 * Private singleton Function0 that returns the fixed log text for the checkout purchase-failure
 * state.
 */
package com.caldano.gritty.ui.buy

private object CheckoutPurchaseFailureLog: Function0<String> {
    override fun invoke(): String = "CheckoutState.PurchaseFailure"
}
