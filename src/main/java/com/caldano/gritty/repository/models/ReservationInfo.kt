/*
 * Builds a one-line status text for a Reservation from two flags, isWaitlistReservation and
 * isBookedForMe, and each of the four combinations takes its own branch. The text joins a "Booked
 * By" label, a waitlist position and the guest email with " / " when more than one part is
 * present. Guest reservations fall back to "-" when guestEmail is null.
 */
@file:JvmName("ReservationKt")

package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo

/** [reservationInfo] in the call form the reservation details use. */
@JvmName("reservationInfoOf")
fun getReservationInfo(reservation: Reservation): String = reservation.reservationInfo

val Reservation.reservationInfo: String
    get() {
        logDebug()
        // Pairs are matched by equality, so the compiler cannot treat the four pairs as exhaustive
        // and the else branch is required.
        return when (isWaitlistReservation to isBookedForMe) {
            true to true -> {
                logInfo { "reservation isWaitlistReservation to isBookedForMe" }
                val bookedByText = if (!isBookedByMe) "Booked By: $bookedBy" else ""
                val waitlistText = waitlistPosition?.let { "#${it} on the Waitlist" } ?: ""
                // The separator is added only when both parts have text. With position 3 and a
                // booking by someone else the result is "Booked By: X / #3 on the Waitlist". When
                // booked by me with no position, the result is "".
                if (bookedByText.isNotBlank() && waitlistText.isNotBlank())
                    "$bookedByText / $waitlistText"
                else
                    "$bookedByText$waitlistText"
            }
            true to false -> {
                logInfo { "reservation isWaitlistReservation to not isBookedForMe" }
                val waitlistText = waitlistPosition?.let { "#${it} on the Waitlist" } ?: ""
                // A blank but non-null email with no position is returned as it is. Only a null
                // email turns into "-".
                guestEmail.let {
                    if (waitlistText.isNotBlank())
                        if (it.isNullOrBlank())
                            waitlistText
                        else
                            "$it / $waitlistText"
                    else
                        it ?: "-"
                }
            }
            false to true -> {
                logInfo { "reservation not isWaitlistReservation to isBookedForMe" }
                if (!isBookedByMe)
                    "Booked By: $bookedBy"
                else
                    ""
            }
            false to false -> {
                logInfo { "reservation not isWaitlistReservation to not isBookedForMe" }
                guestEmail ?: "-"
            }
            else -> {
                logInfo { "reservationInfo=${""}" }
                ""
            }
        }
    }
