package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

/**
 * Init and Refresh default to page 1; LoadNextReservationPage always needs an explicit page.
 */
sealed class ReservePageEvent {

    data class Init(val page: Int = 1) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class LoadNextReservationPage(val page: Int) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class Refresh(val page: Int = 1) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class CheckInUser(val reservationId: String) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }
}
