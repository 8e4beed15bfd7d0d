/*
 * Returns the fixed name "OtherPaymentsState.Invalid" when invoked with no arguments.
 */
package com.caldano.gritty.ui.buy

internal object OtherPaymentsInvalidName : () -> String {
    override fun invoke() = "OtherPaymentsState.Invalid"
}
