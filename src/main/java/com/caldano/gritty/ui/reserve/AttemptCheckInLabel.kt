/*
 * Object callable as a function that always returns a fixed label string.
 */
package com.caldano.gritty.ui.reserve

object AttemptCheckInLabel : () -> String {
    override fun invoke(): String = "ReservationDetailsState.AttemptCheckIn"
}
