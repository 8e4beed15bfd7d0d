/*
 * Holds a gift card's recipient name, email and message, mapped by Gson to snake_case JSON keys.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class GiftCardOptions(
    @SerializedName("recipient_name") val recipientName: String = "",
    @SerializedName("recipient_email") val recipientEmail: String = "",
    @SerializedName("message") val message: String = ""
) {
    init {
        Logger2.logCreate()
    }
}
