/*
 * Wraps the consent payload found under the JSON data key, from which toTrackingConsentCopy reads
 * everything.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class TrackingConsentResponse(
    @SerializedName("data")
    val data: DataTrackingConsentResponse
) {
    init {
        Logger2.logCreate()
    }
}
