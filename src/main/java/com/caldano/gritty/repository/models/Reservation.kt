/*
 * Holds one class booking as an immutable value that Android can pass through a Parcel, because
 * @Parcelize generates the Parcelable code from the constructor properties.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reservation(
    val id: String,
    val bookedBy: String,
    val scheduledClass: ScheduledClass,
    val guestEmail: String?,
    val isBookedByMe: Boolean,
    val isBookedForMe: Boolean,
    val isUpcoming: Boolean,
    val paymentOption: PaymentOption?,
    val reservationType: String,
    val isWaitlistReservation: Boolean,
    val spot: Spot?,
    val status: String,
    val waitlistPosition: Int?,
    val liveStreamUrl: String?,
    val liveStreamBookingWindow: Int?,
    val areAddonsAvailable: Boolean
) : Parcelable {
    /**
     * Runs on every construction, including when Parcelize rebuilds the object from a Parcel, so
     * each instance logs once.
     */
    init {
        Logger2.logDebug()
    }
}
