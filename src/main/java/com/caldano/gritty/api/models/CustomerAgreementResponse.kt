/*
 * Holds a customer's id, email and name, plus the agreements still awaiting signature. Gson fills
 * it from snake_case keys, and it logs a debug entry when built.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class CustomerAgreementResponse(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("customer_email") val customerEmail: String,
    @SerializedName("customer_name") val customerName: String,
    @SerializedName("pending_signatures") val pendingSignatures: List<PendingAgreementSignatureResponse>
) {
    init {
        Logger2.logDebug()
    }
}
