/*
 * Supplies, when invoked, the fixed text naming the other-payments success state.
 */
package com.caldano.gritty.ui.buy

internal object OtherPaymentsSuccessMessage : () -> String {
    override fun invoke() = "OtherPaymentsState.Success"
}
