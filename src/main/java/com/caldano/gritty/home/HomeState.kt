/*
 * Defines the closed set of home screen states: loading, success, error, and checking in a given
 * reservation.
 */
package com.caldano.gritty.home

import com.caldano.gritty.util.logging.Logger2

sealed class HomeState {
    /**
     * Each variant logs on creation; objects do so once, when first accessed.
     */
    object LoadingState : HomeState() {
        init {
            Logger2.logDebug()
        }
    }

    data class CheckInUser(val reservationId: String) : HomeState() {
        init {
            Logger2.logDebug()
        }
    }

    object SuccessState : HomeState() {
        init {
            Logger2.logDebug()
        }
    }

    object ErrorState : HomeState() {
        init {
            Logger2.logDebug()
        }
    }
}
