/*
 * Supplies a fixed log message string when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ReservationDetailsLoadingLabel : (() -> String) {
    override fun invoke(): String = "ReservationDetailsState.Loading"
}
