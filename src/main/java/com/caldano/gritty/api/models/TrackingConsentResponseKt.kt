/*
 * Flattens a consent response's nested data and consentCopy sections into a single
 * TrackingConsentCopy, in that constructor's argument order.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.TrackingConsentCopy

fun TrackingConsentResponse.toTrackingConsentCopy() =
    TrackingConsentCopy(
        data.version,
        data.consentCopy.banner,
        data.consentCopy.settings,
        data.consentCopy.essential,
        data.consentCopy.performance,
        data.performanceTrackersList
    )
