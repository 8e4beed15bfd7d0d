/*
 * Gson maps the gift card's recipient email, name and message from JSON, each nullable since the
 * payload may omit them.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class GiftCardOptionsResponse(
    @SerializedName("recipient_email") val recipientEmail: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("recipient_name") val recipientName: String?
) {
    /**
     * Runs on every constructor call.
     */
    init {
        Logger2.logCreate()
    }
}
