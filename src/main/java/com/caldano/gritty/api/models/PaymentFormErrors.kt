/*
 * Holds the error lists a payment form returns, under the payment-method-type and payment-method
 * JSON names taken from PaymentFormKeys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * POJO to contain the payment form errors.
 */
data class PaymentFormErrors(
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_TYPE_KEY)
    val paymentTypeErrors: List<String> = emptyList(),
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_KEY)
    val paymentMethodErrors: PaymentMethodFormErrors,
) {
    /**
     * Runs on every construction and logs object creation.
     */
    init {
        Logger2.logCreate()
    }
}
