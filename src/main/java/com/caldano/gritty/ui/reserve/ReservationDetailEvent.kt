/*
 * Defines the closed set of events for a reservation detail screen, each either a singleton or a
 * data class carrying its payload. Because the class is sealed, a when over ReservationDetailEvent
 * must cover every subtype, so adding one breaks each exhaustive when until it is handled. Every
 * construction runs the base init and then the subtype init, so both call Logger2.logMethod, in
 * that order.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ReservationDetailEvent {
    init {
        Logger2.logMethod()
    }

    /**
     * An object's init runs once, on first access to the singleton, not on each use.
     */
    object Idle : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    object Opened : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    object Reload : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    object Dismiss : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    object Cancelled : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    /**
     * As a data class, two Message events with the same text compare equal.
     */
    data class Message(val message: String) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    data class Error(val message: String) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    data class AttemptCheckIn(val reservationId: String) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    data class ComponentsUpdated(val components: List<Component>) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInState) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
    /**
     * The latitude, longitude and location are separately nullable, so each must be null-checked
     * before use.
     */
    data class ReservationLoaded(
        val reservation: ReservationCalendarItem,
        val isMyConfirmedReservation: Boolean,
        val shouldDisplayCheckInButton: Boolean,
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val location: Location?
    ) : ReservationDetailEvent() {
        init {
            Logger2.logMethod()
        }
    }
}
