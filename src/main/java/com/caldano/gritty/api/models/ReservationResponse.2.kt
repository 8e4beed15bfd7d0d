package com.caldano.gritty.api.models

import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger

fun ReservationsResponse.toClassHistoryWithPagination(themePersistence: ThemeStore): PaginatedClassHistory {
    Logger.logDebug()
    return PaginatedClassHistory(
        toReservationList(
            themePersistence = themePersistence
        )
    )
}

fun ReservationResponse.toReservation(themePersistence: ThemeStore): Reservation {
    Logger.logDebug()
    // Nullable flags default to false and nullable strings to empty. The class entity carries this
    // reservation's id only when isBookedForMe is true, otherwise null. isWaitlist matches the
    // lowercase enum name, "waitlist".
    return Reservation(
        id = id,
        bookedBy = bookedBy.orEmpty(),
        scheduledClass = ScheduledClass(
            classEntity = this.classSession.toClassEntity(id = if (this.isBookedForMe == true) this.id else null),
            instructors = this.classSession.instructors.map {
                it.toInstructor(themePersistence = themePersistence)
            },
            location = this.classSession.location?.let {
                // A location whose regionResponse is null makes this throw.
                it.toLocation(
                    regionResponse = it.regionResponse!!
                )
            },
            classType = this.classSession.classType?.toClassType(),
            spotOptions = this.classSession.spotOptions,
            spots = this.classSession.layout?.spots?.map { it.toSpot() }.orEmpty()
        ),
        guestEmail = this.guestEmail,
        isBookedByMe = this.isBookedByMe ?: false,
        isBookedForMe = this.isBookedForMe ?: false,
        isUpcoming = this.isUpcoming ?: false,
        paymentOption = this.paymentOption?.toPaymentOption(),
        reservationType = this.reservationType.orEmpty(),
        isWaitlist = this.reservationType == ReservationType.WAITLIST.name.lowercase(),
        spot = this.spot?.toSpot(),
        status = this.status.orEmpty(),
        waitlistPosition = waitlistPosition,
        liveStreamUrl = liveStreamUrl,
        liveStreamWindow = liveStreamWindow,
        areAddOnsAvailable = areAddOnsAvailable ?: false
    )
}

fun ReservationsResponse.toReservationList(themePersistence: ThemeStore): List<Reservation> {
    Logger.logDebug()
    // Order is kept; empty results give an empty list.
    return this.results.map {
        // Logs every reservation at info level.
        Logger.logInfo {
            "map: ReservationResponse=$it"
        }
        it.toReservation(themePersistence = themePersistence)
    }
}
