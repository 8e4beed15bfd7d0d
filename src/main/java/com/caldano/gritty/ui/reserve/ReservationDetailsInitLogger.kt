/*
 * A singleton () -> String that returns the fixed text "ReservationDetailsState.Init" on every
 * call.
 */
package com.caldano.gritty.ui.reserve

internal object ReservationDetailsInitLogger : () -> String {
    override fun invoke(): String = "ReservationDetailsState.Init"
}
