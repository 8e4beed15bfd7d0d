/*
 * Holds the terms of service and privacy policy from JSON, both nullable; toLegal copies them into
 * Legal.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class LegalResponse(
    @SerializedName("terms_of_service") val termsOfService: String?,
    @SerializedName("privacy_policy") val privacyPolicy: String?
) {
    init {
        Logger2.logCreate()
    }
}
