/*
 * A singleton no-argument function that returns a fixed success-state label on every call.
 */
package com.caldano.gritty.ui.buy

internal object BuySuccessMessage : () -> String {
    override fun invoke(): String = "BuyState.Success"
}
