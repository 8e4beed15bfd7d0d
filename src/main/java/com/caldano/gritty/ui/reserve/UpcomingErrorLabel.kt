/*
 * Object callable as a function that always returns a fixed label string.
 */
package com.caldano.gritty.ui.reserve

object UpcomingErrorLabel : () -> String {
    override fun invoke(): String = "UpcomingReservationsState.Error"
}
