/*
 * Consent request body pairing a device id and version with the chosen tracking categories, keyed
 * device_id, version and tracking_choices.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class TrackingConsentForm(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("tracking_choices")
    val trackingChoices: TrackingChoicesForm
) {
    init {
        Logger2.logCreate()
    }
}
