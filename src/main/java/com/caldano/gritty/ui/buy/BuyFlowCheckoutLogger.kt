/*
 * Supplies a fixed log message naming the checkout step of the buy flow.
 */
package com.caldano.gritty.ui.buy

internal object BuyFlowCheckoutLogger : () -> String {
    override fun invoke(): String = "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)"
}
