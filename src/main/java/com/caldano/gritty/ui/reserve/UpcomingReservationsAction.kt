/*
 * Actions for the upcoming-reservations screen: check in a user, or refresh or initialize for a
 * reservation id with a history flag. Constructing any case runs the base init before its own, so
 * logCreate runs twice per action.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class UpcomingReservationsAction {

    init {
        Analytics.logCreate()
    }

    data class CheckInUser(val reservationId: String) : UpcomingReservationsAction() {
        init {
            Analytics.logCreate()
        }
    }

    data class Refresh(val reservationId: String, val isHistory: Boolean) : UpcomingReservationsAction() {
        init {
            Analytics.logCreate()
        }
    }

    data class Init(val reservationId: String, val isHistory: Boolean) : UpcomingReservationsAction() {
        init {
            Analytics.logCreate()
        }
    }
}
