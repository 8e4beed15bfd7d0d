package com.caldano.gritty.home

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.util.Analytics
import components.common.base.Component

/**
 * The base init runs before each subtype's own init, so every construction logs twice: once here,
 * then once in the subtype. An object subtype logs only on first access, because Kotlin
 * initialises an object once.
 */
sealed class ScreenEvent {
    object LoadingEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object CompletedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object CancelledEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class ComponentsUpdated(val components: List<Component>) : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object RefreshedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object StartedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object ResumedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInState) : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class AttemptCheckIn(val reservationId: String) : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object PausedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object StoppedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class SuccessAdvertisement(val advertisementList: List<Advertisement>) : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object OpenedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    object ClosedEvent : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class Message(val message: String) : ScreenEvent() {
        init {
            Analytics.Logger2.log()
        }
    }
    /**
     * Invalid has no init block of its own, so only the base-class log fires for it.
     */
    class Invalid protected constructor() : ScreenEvent() {
        /**
         * Only Invalid itself can assign this, and it stays null until it does.
         */
        var validationErrors: Set<FieldError>? = null
            private set

        /**
         * Equality depends only on validationErrors. Two instances with equal sets, or both null,
         * compare equal, and a null set hashes to 0 to match.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is Invalid && validationErrors == other.validationErrors)

        override fun hashCode(): Int = validationErrors?.hashCode() ?: 0

        override fun toString(): String = "Invalid(validationErrors=$validationErrors)"
    }
    init {
        Analytics.Logger2.log()
    }
}
