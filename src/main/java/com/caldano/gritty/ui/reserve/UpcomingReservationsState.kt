/*
 * States for the upcoming-reservations list: five singleton phases, Init, Loading, Idle,
 * Refreshing and Empty, then Success with reservations and a loading flag, and Message carrying
 * text. Each construction logs in the base init and again in the subclass init. The singletons log
 * only once, when first accessed.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2

sealed class UpcomingReservationsState {
    init {
        Logger2.logDebug()
    }

    object Init : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Loading : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Idle : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Refreshing : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Empty : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) :
        UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }

    data class Message(val message: String) : UpcomingReservationsState() {
        init {
            Logger2.logDebug()
        }
    }
}
