/*
 * Gson-serialized payment method wrapping a CardForm plus a store flag, logging each construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class OneTimePaymentMethodForm(
    @SerializedName("card")
    val card: CardForm,
    @SerializedName("store")
    val store: Boolean = false
) {
    init {
        Logger2.logCreate()
    }
}
