/*
 * Derives calendar and display text from reservations. It builds an event title from class, brand,
 * location and instructors. It pairs the user's own spot in one class with the spots booked for
 * guests. It also builds a spot suffix and a ReservationCalendarItem whose end time is the start
 * plus the class-type duration. The calendar item takes its title from
 * formatTitleForCalendarEvent, so title format changes carry into exported events.
 */
package com.caldano.gritty.display

import android.content.res.Resources
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.toNamesDisplayString
import com.caldano.gritty.util.AddressUtils
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R

fun Reservation.formatTitleForCalendarEvent(brandName: String): String {
    Logger.logDebug()
    val className = this.scheduledClass.classEntity.name
    val locationName = scheduledClass.location?.name ?: ""
    val instructorNames = this.scheduledClass.instructors.toNamesDisplayString()

    return buildString {
        // The trailing space stays even when no instructor text follows, and an empty location
        // name leaves two spaces after the brand.
        append("$className @ $brandName $locationName ")
        if(instructorNames != null) {
            append("with $instructorNames")
        }
    }
}

/**
 * Returns the spot booked for the current user in the given class, paired with
 * the spots the user booked for guests in that class
 */
fun List<Reservation>.getUserAndGuestSpots(
    classId: String
): Pair<Spot?, List<Spot>> {
    Logger.logDebug()
    val guestSpots = ArrayList<Reservation>()
    this.forEach {
        Logger.logInfo {
            "filter: Reservation=${it}"
        }
        // A guest reservation is one the user booked that is not for the user; guest reservations
        // without a spot are dropped by the mapNotNull below.
        if(it.isBookedByMe &&
            !it.isBookedForMe &&
            classId == it.scheduledClass.classEntity.id) {
            guestSpots.add(it)
        }
    }

    val guestSpotList = guestSpots.mapNotNull { it.spot }

    // Only the first reservation for the user in this class counts; with none, the user spot is
    // null.
    val userReservation = this.firstOrNull {
        it.isBookedForMe && classId == it.scheduledClass.classEntity.id
    }

    val userSpot = userReservation?.spot
    Logger.logInfo {
        "Pair($userSpot to $guestSpotList)"
    }
    return userSpot to guestSpotList
}

fun Reservation.spotInfoTitle(resources: Resources) : String {
    Logger.logDebug()
    val name = spot?.name?.let {
        // A blank or missing spot name yields an empty string, so callers can append the result as
        // is; name "12" gives " - " plus the spot string plus " 12".
        if (it.isBlank()) {
            ""
        } else {
            " - " + resources.getString(R.string.spot) + " $it"
        }
    } ?: ""

    Logger.logInfo {
        "name=$name"
    }
    return name
}

fun Reservation.toReservationCalendarItem(
    tenantConfig: TenantConfig
): ReservationCalendarItem {
    Logger.logDebug()
    // A missing start falls back to epoch zero and a missing duration to zero, making end equal
    // start; a 45-minute class adds 2,700,000 ms.
    val startMillis =
        scheduledClass.classEntity.startDateTime?.millis ?: 0L

    val durationMinutes = scheduledClass.classType?.duration ?: 0

    val durationMillis = (durationMinutes * 60 * 1000)
    val endMillis = startMillis + durationMillis

    Logger.logInfo {
        "startMillis: $startMillis, endMillis: $endMillis, duration: $durationMillis"
    }

    return ReservationCalendarItem(
        id = this.id,
        classDuration = durationMinutes,
        startTimeMillis = startMillis,
        endTimeMillis = endMillis,
        description = scheduledClass.classType?.description ?: "",
        title = this.formatTitleForCalendarEvent(tenantConfig.brandName),
        timeZone = this.scheduledClass.location?.timezone ?: "",
        location = AddressUtils.formatMultiline(
            this.scheduledClass.location?.formattedAddress
        )
    )
}
