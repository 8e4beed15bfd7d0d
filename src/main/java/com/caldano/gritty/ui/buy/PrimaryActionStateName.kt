/*
 * Returns the fixed name "CheckoutState.PrimaryActionState" when invoked with no arguments.
 */
package com.caldano.gritty.ui.buy

internal object PrimaryActionStateName : () -> String {
    override fun invoke() = "CheckoutState.PrimaryActionState"
}
