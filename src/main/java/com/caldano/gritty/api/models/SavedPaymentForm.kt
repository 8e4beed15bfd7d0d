package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.PaymentType
import com.caldano.gritty.util.logging.Logger2

/**
 * A payment by a saved card ({"payment_method": {"id": ...}}) or by the account balance, which
 * sends no payment_method.
 */
data class SavedPaymentForm(
    @SerializedName("payment_method_type")
    val type: PaymentType,
    @SerializedName("payment_method")
    val paymentMethod: SavedPaymentMethodForm? = null,
    @SerializedName("amount")
    val amount: String
) : PaymentForm {
    init {
        Logger2.logCreate()
    }
}
