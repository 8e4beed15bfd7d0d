/*
 * Supplies, as a function, the fixed text naming checkout's balance-updated state.
 */
package com.caldano.gritty.ui.buy

internal object CheckoutAccountBalanceUpdatedMessage : () -> String {
    override fun invoke() = "CheckoutState.AccountBalanceUpdated"
}
