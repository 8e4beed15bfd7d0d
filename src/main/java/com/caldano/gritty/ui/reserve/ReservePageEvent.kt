/*
 * Sealed set of paging and check-in requests. InitPage and RefreshPage default to page 1,
 * LoadNextPage needs an explicit page, and CheckInUser carries a reservation id. The base class
 * has no init, so each construction logs once.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

sealed class ReservePageEvent {

    data class InitPage(val page: Int = 1) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class LoadNextPage(val page: Int) : ReservePageEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class RefreshPage(val page: Int = 1) : ReservePageEvent() {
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
