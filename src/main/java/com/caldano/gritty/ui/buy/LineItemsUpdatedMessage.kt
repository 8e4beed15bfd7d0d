/*
 * A singleton function object that produces a constant line-items-updated label and fits any
 * no-argument String function parameter.
 */
package com.caldano.gritty.ui.buy

internal object LineItemsUpdatedMessage : () -> String {
    override fun invoke(): String = "CheckoutState.LineItemsUpdated"
}
