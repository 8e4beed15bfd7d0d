/*
 * Holds a module-visible function object returning the geo check-in state label text.
 */
package com.caldano.gritty.ui.reserve

internal object ReservationDetailsGeoCheckInLabel : () -> String {

    override fun invoke(): String {
        return "ReservationDetailsState.LaunchGeoCheckIn"
    }
}
