/*
 * Gson-serialized one-time payment request that implements PaymentForm, pairing a payment method
 * form with an amount string and calling Logger2.logCreate on each construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.PaymentType
import com.caldano.gritty.util.logging.Logger2

data class OneTimePaymentForm(
    @SerializedName("payment_method_type")
    val paymentType: PaymentType = PaymentType.BANKCARD,
    @SerializedName("payment_method")
    val paymentMethod: OneTimePaymentMethodForm,
    @SerializedName("amount")
    val amount: String
) : PaymentForm {
    init {
        Logger2.logCreate()
    }
}
