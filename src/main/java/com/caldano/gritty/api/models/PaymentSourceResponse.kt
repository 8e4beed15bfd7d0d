/*
 * Gson-mapped payment source in which only id is non-null; the paid and refunded amounts, name and
 * payment type are nullable and kept as text, not numbers.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentSourceResponse(
        @SerializedName("id") val id: String,
        @SerializedName("amount_paid") val amountPaid: String?,
        @SerializedName("amount_refunded") val amountRefunded: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("payment_type") val paymentType: String?
) {
    init {
        Logger2.logDebug()
    }
}
