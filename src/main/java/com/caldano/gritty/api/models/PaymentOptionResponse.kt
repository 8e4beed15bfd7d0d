/*
 * Describes one payment option sent by the server. Only the id is required. The name, description,
 * error message and credit or membership details may each be null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentOptionResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("error_message") val errorMessage: String?,
        @SerializedName("credit_payment") val creditPayment: CreditResponse?,
        @SerializedName("membership_payment") val membershipPayment: MembershipResponse?) {
    init {
        Logger2.logCreate()
    }
}
