package com.caldano.gritty.locationselect

import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.util.logging.Logger2

/**
 * States rendered for the tracking consent screen. The object states run their init log only once,
 * on first access. The data-class states log on every construction, so each Success or OptInError
 * logs again.
 */
sealed class TrackingInformationState {

    /**
     * The idle state
     */
    object IdleState : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * The loading state
     */
    object LoadingState : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * The success state
     * Attaches a [TrackingConsentCopy] object that details the copy to be displayed
     */
    data class Success(val trackingConsentCopy: TrackingConsentCopy) : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Failure state
     */
    object FailureState : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Completed state
     */
    object CompletedState : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Opt-in error state
     */
    data class OptInError(val error: Throwable) : TrackingInformationState() {
        init {
            Logger2.logCreate()
        }
    }
}
