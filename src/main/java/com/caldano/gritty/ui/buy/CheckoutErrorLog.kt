/*
 * Function object that always returns the fixed label for the checkout error state.
 */
package com.caldano.gritty.ui.buy

object CheckoutErrorLog : () -> String {
    override fun invoke(): String {
        return "CheckoutState.Error"
    }
}
