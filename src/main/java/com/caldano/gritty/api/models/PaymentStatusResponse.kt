/*
 * Gson-mapped result whose status is typed as PaymentStatus, with order and error as nullable
 * strings that may be absent.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentStatusResponse(@SerializedName("status") val status: PaymentStatus,
                                 @SerializedName("order") val order: String?,
                                 @SerializedName("error") val error: String?) {
    init {
        Logger2.logDebug()
    }
}
