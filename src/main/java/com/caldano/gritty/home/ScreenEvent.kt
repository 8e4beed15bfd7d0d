/*
 * Models screen lifecycle and content events as a sealed hierarchy. Singletons stand for lifecycle
 * signals such as started, resumed, paused and stopped. Data classes carry components,
 * advertisements, a check-in state, a reservation id or a message. Constructing any subtype calls
 * Logger2.logDebug() from the base init, and every subtype except InvalidEvent calls it again from
 * its own init, after the base one. Data classes compare by their payload, while InvalidEvent
 * defines its equality by hand.
 */
package com.caldano.gritty.home

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ScreenEvent {
    object LoadingEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object CompletedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object CancelledEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    data class ComponentsUpdatedEvent(val components: List<Component>) : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object RefreshedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object StartedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object ResumedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    data class LaunchGeoCheckInEvent(val geoCheckInEvent: CheckInState) : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    data class AttemptCheckInEvent(val reservationId: String) : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object PausedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object StoppedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    data class SuccessAdvertisementEvent(val advertisementList: List<Advertisement>) : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object OpenedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    object ClosedEvent : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    data class MessageEvent(val message: String) : ScreenEvent() {
        init {
            Logger2.logDebug()
        }
    }
    class InvalidEvent protected constructor() : ScreenEvent() {
        var validationErrors: Set<FieldError>? = null
            private set

        /**
         * Two events are equal when they are the same instance or hold equal validationErrors, so
         * two instances whose errors are both null are equal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is InvalidEvent && validationErrors == other.validationErrors)

        /**
         * Null errors hash to 0, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int = validationErrors?.hashCode() ?: 0

        /**
         * This prints under the label Invalid, not InvalidEvent.
         */
        override fun toString(): String = "Invalid(validationErrors=$validationErrors)"
    }
    /**
     * For InvalidEvent this is the only logging call, since it declares no init of its own.
     */
    init {
        Logger2.logDebug()
    }
}
