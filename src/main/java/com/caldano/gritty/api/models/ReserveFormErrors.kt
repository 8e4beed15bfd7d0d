/*
 * Holds a validation-error response for the reserve request: each list holds the messages for one
 * field, keyed by the same names the request uses, and non_field_errors holds the rest.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Every property defaults to null, so a field missing from the error JSON reads as null, not an
 * empty list. non_field_errors has no SerializedName, so its key is the property name.
 */
data class ReserveFormErrors(
    override val non_field_errors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.RESERVATION_TYPE) val reservationTypeErrors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.CLASS_SESSION) val classSessionErrors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.IS_BOOKED_FOR_ME) val isBookedForMeErrors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.GUEST_EMAIL) val guestEmailErrors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.PAYMENT_OPTION) val paymentOptionErrors: List<String>? = null,
    @SerializedName(ReserveFormFieldKeys.SPOT) val spotFormErrors: List<String>? = null,
) : FormErrors {

    init {
        Logger2.logCreate()
    }
}
