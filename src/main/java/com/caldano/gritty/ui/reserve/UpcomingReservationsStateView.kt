package com.caldano.gritty.ui.reserve

/**
 * A [ReservationDetailsListener] that shows each state by storing it in [state].
 */
interface UpcomingReservationsStateView : ReservationDetailsListener {
    var state: ReservationDetailsState

    override fun onStateChanged(state: ReservationDetailsState) {
        this.state = state
    }
}

internal val UpcomingReadyLabel = { "UpcomingReservationsState.Ready" }
