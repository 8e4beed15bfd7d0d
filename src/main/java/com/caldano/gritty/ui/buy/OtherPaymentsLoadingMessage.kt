/*
 * Supplies, when invoked, the fixed text naming the other-payments loading state.
 */
package com.caldano.gritty.ui.buy

internal object OtherPaymentsLoadingMessage : () -> String {
    override fun invoke() = "OtherPaymentsState.Loading"
}
