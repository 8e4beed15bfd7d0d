package com.caldano.gritty.home

import com.caldano.gritty.util.Analytics

/**
 * Object states run their init log once per process; CheckInUser logs each time it is created.
 */
sealed class HomeState {
    object LoadingState : HomeState() {
        init {
            Analytics.Logger.logDefault()
        }
    }

    data class CheckInUser(val reservationId: String) : HomeState() {
        init {
            Analytics.Logger.logDefault()
        }
    }

    object SuccessState : HomeState() {
        init {
            Analytics.Logger.logDefault()
        }
    }

    object ErrorState : HomeState() {
        init {
            Analytics.Logger.logDefault()
        }
    }
}
