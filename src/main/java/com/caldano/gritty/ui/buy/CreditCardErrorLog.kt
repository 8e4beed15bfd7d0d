/*
 * Function object that always returns the fixed label for the credit-card error state.
 */
package com.caldano.gritty.ui.buy

object CreditCardErrorLog : () -> String {
    override fun invoke(): String {
        return "CreditCardState.Error"
    }
}
