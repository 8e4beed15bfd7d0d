package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

/**
 * Creating any subclass logs twice, because Kotlin runs this superclass init block before the
 * subclass init block.
 */
sealed class UpcomingReservationsAction {

    init {
        Logger2.logCreate()
    }

    data class CheckInUser(val reservationId: String) : UpcomingReservationsAction() {
        init {
            Logger2.logCreate()
        }
    }

    data class Refresh(val reservationId: String, val isHistory: Boolean) : UpcomingReservationsAction() {
        init {
            Logger2.logCreate()
        }
    }

    data class Init(val reservationId: String, val isHistory: Boolean) : UpcomingReservationsAction() {
        init {
            Logger2.logCreate()
        }
    }
}
