package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.Tracer

/**
 * Every subtype runs this init before its own, so constructing any event calls trace twice; object
 * subtypes do this once, on first access.
 */
sealed class ReservationDetailEvent {
    init {
        Tracer.Default.trace()
    }

    object Idle : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    object Opened : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    object Reload : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    object Dismiss : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    object Cancelled : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    /**
     * Data classes compare by value, so two Message events with the same text are equal.
     */
    data class Message(val message: String) : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    data class Error(val message: String) : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    data class AttemptCheckIn(val reservationId: String) : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    data class ComponentsUpdated(val components: List<g.c.a.a_2>) : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInState) : ReservationDetailEvent() {
        init {
            Tracer.Default.trace()
        }
    }
    /**
     * Latitude, longitude and location are each nullable on their own; nothing here requires them
     * to be null together.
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
            Tracer.Default.trace()
        }
    }
}
