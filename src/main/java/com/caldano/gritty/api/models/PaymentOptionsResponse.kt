/*
 * Gson-mapped response holding two lists of PaymentOptionResponse, read from the JSON keys
 * guest_payment_options and user_payment_options; each construction calls Logger2.logDebug().
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentOptionsResponse(
        @SerializedName("guest_payment_options") val guestPaymentOptions: List<PaymentOptionResponse>,
        @SerializedName("user_payment_options") val userPaymentOptions: List<PaymentOptionResponse>
        ) {
    init {
        Logger2.logDebug()
    }
}
