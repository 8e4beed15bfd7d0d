package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.Analytics

/**
 * Sealed, so a when over these states is exhaustive without an else branch.
 */
sealed class UpcomingReservationsState {
    init {
        Analytics.log()
    }

    object Init : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    object Loading : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    object Idle : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    object Refreshing : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    object Empty : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    /**
     * Equal list and flag give equal states, yet every construction reruns both init blocks.
     */
    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) :
        UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }

    data class Message(val message: String) : UpcomingReservationsState() {
        init {
            Analytics.log()
        }
    }
}
