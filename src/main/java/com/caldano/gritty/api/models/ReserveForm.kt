/*
 * Holds the request body for a reservation, which Gson serializes under snake_case keys that match
 * ReserveFormFieldKeys, so server errors can be matched to these fields.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * With Gson's default settings, a null guestEmail or spotForm is left out of the JSON.
 */
data class ReserveForm(
    @SerializedName("reservation_type") val reservationType: ReservationType,
    @SerializedName("class_session") val classSession: ClassSessionBody,
    @SerializedName("is_booked_for_me") val isBookedForMe: Boolean,
    @SerializedName("guest_email") val guestEmail: String?,
    @SerializedName("payment_option") val paymentOption: PaymentOptionBody,
    @SerializedName("spot") val spotForm: SpotForm? = null
) {
    init {
        Logger2.logCreate()
    }
}
