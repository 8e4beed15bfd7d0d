/*
 * A file-private function object; every call returns one fixed string.
 */
package com.caldano.gritty.ui.buy

private object StartCheckoutFlowLabel : () -> String {
    override fun invoke() = "else navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage)"
}
