/*
 * Supplies a fixed log message as a function object returning a constant string.
 */
package com.caldano.gritty.ui.reserve

object AttemptCheckInLog : () -> String {
    override fun invoke(): String {
        return "UpcomingReservationsState.AttemptCheckIn"
    }
}
