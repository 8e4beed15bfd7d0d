/*
 * Converts the reservation JSON model into repository Reservation objects. ReservationResponse
 * holds nullable fields that Gson fills from the SerializedName keys. toReservation turns one of
 * them into a Reservation, building a ScheduledClass from the nested class session and turning
 * missing flags into false and missing text into empty strings. toReservationList converts each
 * entry of results in order, and toClassHistoryWithPagination wraps that list. The ThemeStore goes
 * only to the instructor conversion.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2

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
        logCreate()
    }

    /**
     * The descending sort key is the ascending key with a leading minus sign.
     */
    companion object {
        const val ASC_CLASS_START_TIME_SORTING_QUERY_PARAM = "class_start_datetime"
        const val DESC_CLASS_START_TIME_SORTING_QUERY_PARAM = "-class_start_datetime"
    }
}

/**
 * Only the converted reservation list is passed to PaginatedClassHistory.
 */
fun ReservationsResponse.toClassHistoryWithPagination(themePersistence: ThemeStore): PaginatedClassHistory {
    Logger2.logDebug()
    return PaginatedClassHistory(
        toReservationList(
            themePersistence = themePersistence
        )
    )
}

fun ReservationResponse.toReservation(themePersistence: ThemeStore): Reservation {
    Logger2.logDebug()
    // fallbackId is the reservation id only when isBookedForMe is exactly true; null or false
    // gives null. isWaitlistReservation is true only when reservationType equals the lowercase
    // WAITLIST name. A null type therefore gives false, while reservationType itself becomes an
    // empty string.
    return Reservation(
        id = id,
        bookedBy = bookedBy.orEmpty(),
        scheduledClass = ScheduledClass(
            classEntity = this.classSession.toClassEntity(fallbackId = if (this.isBookedForMe == true) this.id else null),
            instructors = this.classSession.instructors.map {
                it.toInstructor(themePersistence = themePersistence)
            },
            location = this.classSession.location?.let {
                // A location is built only when both the session location and its regionResponse
                // are non-null; otherwise it stays null.
                it.regionResponse?.let { region -> it.toLocation(region = region) }
            },
            classType = this.classSession.classType?.toClassType(),
            spotOptions = this.classSession.spotOptions,
            layoutSpots = this.classSession.layout?.spots?.map { it.toSpot() }.orEmpty()
        ),
        guestEmail = this.guestEmail,
        isBookedByMe = this.isBookedByMe ?: false,
        isBookedForMe = this.isBookedForMe ?: false,
        isUpcoming = this.isUpcoming ?: false,
        paymentOption = this.paymentOption?.toPaymentOption(),
        reservationType = this.reservationType.orEmpty(),
        isWaitlistReservation = this.reservationType == ReservationType.WAITLIST.name.lowercase(),
        spot = this.spot?.toSpot(),
        status = this.status.orEmpty(),
        waitlistPosition = waitlistPosition,
        liveStreamUrl = liveStreamUrl,
        liveStreamBookingWindow = liveStreamWindow,
        areAddonsAvailable = areAddOnsAvailable ?: false
    )
}

fun ReservationsResponse.toReservationList(themePersistence: ThemeStore): List<Reservation> {
    Logger2.logDebug()
    // Each response is logged before conversion, and the output keeps the order of results. An
    // empty results list gives an empty list.
    return this.results.map {
        Logger2.logInfo {
            "map: ReservationResponse=$it"
        }
        it.toReservation(themePersistence = themePersistence)
    }
}
