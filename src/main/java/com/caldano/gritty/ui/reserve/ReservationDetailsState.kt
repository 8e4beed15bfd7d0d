package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.logging.Logger2

/**
 * Building any subclass runs this init and then the subclass init, so each instance logs logCreate
 * twice.
 */
sealed class ReservationDetailsState {
    init {
        Logger2.logCreate()
    }

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInState) : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * An object's init runs once, on first access, so object states log only once per process.
     */
    object LoadingState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object EmptyState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object ReadyState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object InitState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object IdleState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object DismissedState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    object FinishedState : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Data-class init runs on every construction, including copy(), so each new Success logs
     * again.
     */
    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    data class AttemptCheckIn(val reservationId: String): ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

    data class Message(val message: String) : ReservationDetailsState() {
        init {
            Logger2.logCreate()
        }
    }

}
