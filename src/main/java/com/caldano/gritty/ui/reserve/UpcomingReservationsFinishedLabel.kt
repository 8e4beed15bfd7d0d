/*
 * Singleton function object that returns the same fixed label text on every call.
 */
package com.caldano.gritty.ui.reserve

object UpcomingReservationsFinishedLabel: (() -> String) {
    override fun invoke(): String {
        return "UpcomingReservationsState.Finished"
    }
}
