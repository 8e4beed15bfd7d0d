/*
 * Actions for the tracking-consent flow: show, hide, dismiss or accept it, send a message, or
 * rebuild its components. Every instance logs its creation through the base initializer; each
 * object does so only once, on first access.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class TrackingConsentAction {
    init {
        Analytics.logCreate()
    }

    object ShowConsentAction : TrackingConsentAction()

    object HideConsentAction : TrackingConsentAction()

    object DismissConsentAction : TrackingConsentAction()

    object AcceptConsentAction : TrackingConsentAction()

    data class MessageConsentAction(val message: String) : TrackingConsentAction()

    /**
     * The consent copy may be null; both expansion flags default to false when omitted.
     */
    data class UpdateConsentComponentsAction(
        val trackingConsentCopy: TrackingConsentCopy?,
        val isStrictlyNecessaryExpanded: Boolean = false,
        val isPerformanceTrackingExpanded: Boolean = false
    ) : TrackingConsentAction()
}
