/*
 * Error payload implementing FormErrors; both lists default to empty, and principalMessage in
 * PaymentsFormKt reduces them to one message.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentsFormErrors(
        override val  non_field_errors: List<String> = emptyList(),
        @SerializedName("payments") val paymentErrors: List<PaymentFormErrors> = emptyList(),
        ): FormErrors {
    init {
        Logger2.logDebug()
    }
}
