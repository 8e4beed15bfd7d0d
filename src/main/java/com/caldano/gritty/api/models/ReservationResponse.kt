package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logConstruct

/**
 * Gson sets fields by reflection, so id and classSession are non-null only when the payload
 * includes them.
 */
data class ReservationResponse(
    @SerializedName("id")
    val id: String, // Represents reservation id
    @SerializedName("booked_by")
    val bookedBy: String?,
    @SerializedName("class_session")
    val classSession: ClassResponse,
    @SerializedName("guest_email") val guestEmail: String?,
    @SerializedName("is_booked_by_me") val isBookedByMe: Boolean?,
    @SerializedName("is_booked_for_me") val isBookedForMe: Boolean?,
    @SerializedName("is_upcoming") val isUpcoming: Boolean?,
    @SerializedName("payment_option")
    val paymentOption: PaymentOptionResponse?,
    @SerializedName("reservation_type") val reservationType: String?,
    @SerializedName("spot")
    val spot: SpotResponse?,
    @SerializedName("status") val status: String?,
    @SerializedName("waitlist_position") val waitlistPosition: Int?,
    @SerializedName("live_stream_url") val liveStreamUrl: String?,
    @SerializedName("live_stream_window") val liveStreamWindow: Int?,
    @SerializedName("are_add_ons_available") val areAddOnsAvailable: Boolean?
) {
    init {
        logConstruct()
    }

    /**
     * Sort values for class start time; the leading "-" asks for descending order on the same
     * field.
     */
    companion object {
        const val ASC_CLASS_START_TIME_SORTING_QUERY_PARAM = "class_start_datetime"
        const val DESC_CLASS_START_TIME_SORTING_QUERY_PARAM = "-class_start_datetime"
    }
}
