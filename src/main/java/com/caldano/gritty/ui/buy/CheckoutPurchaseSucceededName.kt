/*
 * Function object that returns the constant string "CheckoutState.PurchaseSucceeded" on every
 * invocation.
 */
package com.caldano.gritty.ui.buy

internal object CheckoutPurchaseSucceededName : () -> String {
    override fun invoke(): String {
        return "CheckoutState.PurchaseSucceeded"
    }
}
