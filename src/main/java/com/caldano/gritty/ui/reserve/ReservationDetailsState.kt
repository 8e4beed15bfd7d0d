/*
 * Defines the closed set of states a reservation-details screen can be in, some of them carrying
 * data such as the reservation list, a check-in event, a reservation id or a message. Because the
 * class is sealed, a `when` over these states can be exhaustive. Creating any state is logged
 * through Logger2, aliased as Analytics.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.logging.Logger2 as Analytics

/**
 * This init runs before each subclass's own init, so building one state logs twice.
 */
sealed class ReservationDetailsState {
    init {
        Analytics.logCreate()
    }

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInState) : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    /**
     * Object states are singletons, so their init blocks run once, on first access, and not on
     * every use.
     */
    object LoadingState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object EmptyState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object ReadyState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object InitState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object IdleState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object DismissedState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    object FinishedState : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    /**
     * showLoading travels with the list, so a caller can show results while a load is still
     * running.
     */
    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    /**
     * Carries only the id of the reservation being checked in. Each new instance logs again,
     * unlike the object states.
     */
    data class AttemptCheckIn(val reservationId: String): ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

    data class Message(val message: String) : ReservationDetailsState() {
        init {
            Analytics.logCreate()
        }
    }

}
