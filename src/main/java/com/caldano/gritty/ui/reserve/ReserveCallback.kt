/*
 * Contract for holding a mutable reservations state and receiving result states.
 */
package com.caldano.gritty.ui.reserve

interface ReserveCallback {
    var state: UpcomingReservationsState

    fun onResult(state: UpcomingReservationsState)
}
