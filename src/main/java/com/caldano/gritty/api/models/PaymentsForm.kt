/*
 * Serialized form wrapping a list of PaymentForm entries under the JSON key payments.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentsForm(@SerializedName("payments") val payments: List<PaymentForm>) {
    init {
        Logger2.logDebug()
    }
}
