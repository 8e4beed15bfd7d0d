/*
 * Carries the essential and performance tracking choices as strings, nested under tracking_choices
 * in a consent form.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class TrackingChoicesForm(
    @SerializedName("essential")
    val essential: String,
    @SerializedName("performance")
    val performance: String
) {
    init {
        Logger2.logCreate()
    }
}
