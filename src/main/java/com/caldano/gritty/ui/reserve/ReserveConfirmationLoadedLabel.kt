/*
 * Supplies a fixed log message string when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

internal object ReserveConfirmationLoadedLabel : (() -> String) {
    override fun invoke(): String = "ReserveConfirmationState.ReservationLoaded"
}
