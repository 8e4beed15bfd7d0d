/*
 * Returns the fixed name "CreditCardState.SuccessUpdated" when invoked with no arguments.
 */
package com.caldano.gritty.ui.buy

internal object SuccessUpdatedName : () -> String {
    override fun invoke() = "CreditCardState.SuccessUpdated"
}
