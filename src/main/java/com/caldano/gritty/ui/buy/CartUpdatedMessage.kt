/*
 * A singleton function object that produces a constant cart-updated label wherever a lambda is
 * accepted.
 */
package com.caldano.gritty.ui.buy

internal object CartUpdatedMessage : () -> String {
    override fun invoke(): String = "CheckoutState.CartUpdated"
}
