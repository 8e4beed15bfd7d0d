/*
 * Carries the consent text, the performance tracker names and a version string, deserialized from
 * JSON, and logs a debug entry on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class DataTrackingConsentResponse(
    @SerializedName("consent_copy") val consentCopy: ConsentCopyResponse,
    @SerializedName("performance_trackers") val performanceTrackersList: List<String>,
    @SerializedName("version") val version: String
) {

    init {
        Logger2.logDebug()
    }
}
