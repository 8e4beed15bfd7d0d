/*
 * Builds display strings for reservations from string resources. Both methods make the same
 * choice: they use a format that includes the spot only when the layout format is PAS and the spot
 * name is not null or blank. Otherwise they use a fixed string. checkInLabel chooses by check-in
 * state, and reservationLabel by whether the reservation is the user's own.
 */
package com.caldano.gritty.components

import android.content.res.Resources
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class ReservationLabelFormatter @Inject constructor(private val resources: Resources) {
    init {
        Logger2.logCreate()
    }

    fun checkInLabel(
        layoutFormat: LayoutFormat,
        spotName: String?,
        isCheckedIn: Boolean
    ): String {
        Logger2.logDebug { "spotName=$spotName, isCheckedIn=$isCheckedIn" }
        // For example, PAS with spot "A3" and checked in gives checked_in_with_spot filled with
        // "A3". A spot of "  " or any other layout format gives plain checked_in.
        return if (isCheckedIn) {
            //checked in
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank())
                resources.getString(R.string.checked_in_with_spot, spotName)
            else
                resources.getString(R.string.checked_in)
        } else {
            //not checked in yet
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank())
                resources.getString(R.string.check_in_with_spot, spotName)
            else
                resources.getString(R.string.check_in)
        }
    }

    fun reservationLabel(
        layoutFormat: LayoutFormat,
        componentReservationId: String,
        userReservationId: String?,
        spotName: String?
    ): String {
        Logger2.logDebug { "componentReservationId=$componentReservationId, userReservationId=$userReservationId, spotName=$spotName" }
        // This is plain string equality, so a null userReservationId never matches and leads to
        // the guest labels. For example, "r1" against "r1" with PAS and spot "B2" gives
        // spot_with_name filled with "B2".
        return if (componentReservationId == userReservationId) {
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.spot_with_name, spotName)
            } else {
                resources.getString(R.string.reserved)
            }
        } else {
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.guest_with_spot_name, spotName)
            } else {
                resources.getString(R.string.guest_reserved)
            }
        }
    }
}
