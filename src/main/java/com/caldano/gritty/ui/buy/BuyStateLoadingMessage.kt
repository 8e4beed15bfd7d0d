/*
 * A singleton no-argument function that returns a fixed loading-state label on every call.
 */
package com.caldano.gritty.ui.buy

internal object BuyStateLoadingMessage : () -> String {
    override fun invoke(): String = "BuyState.Loading"
}
