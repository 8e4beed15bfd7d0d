/*
 * Converts API class responses into repository models. toClassEntity flattens one ClassResponse
 * into a ClassEntity, turning status and layout strings into enums and parsing timestamps.
 * toScheduledClass wraps that entity with location, instructors, class type and layout spots.
 * toScheduledClasses maps each entry of a ClassResultResponse, and
 * toScheduledClassesWithPagination pairs that list with the response's pagination meta. The
 * ThemeStore passed in is only forwarded to the instructor conversion.
 */
@file:JvmName("ClassResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.fromIsoToDate
import com.caldano.gritty.util.fromUtcToDate
import com.caldano.gritty.util.logging.Logger2

/**
 * fallbackId becomes userReservationId only when reservations is null or no reservation has
 * isBookedForMe == true; it defaults to null.
 */
fun ClassResponse.toClassEntity(
    fallbackId: String? = null
): ClassEntity {
    Logger2.logDebug()
    // A null status gives NONE directly, and unknown status text also ends as NONE through
    // toClassStatus.
    val classStatus: ClassStatus = this.status?.toClassStatus ?: ClassStatus.NONE
    // The match is exact and case-sensitive, so "Pick-A-Spot", any other value, or null all become
    // OTHER.
    val layout : LayoutFormat = when (this.layoutFormat) {
        "pick-a-spot" ->  LayoutFormat.PAS
        "first-come-first-serve" -> LayoutFormat.FCFS
        else -> LayoutFormat.OTHER
    }

    // bookingStartDatetime is parsed with fromIsoToDate, while the start and geo check-in times
    // use fromUtcToDate; absent values stay null, and a missing live-stream flag becomes false.
    return ClassEntity(
        id = this.id,
        availableSpotCount = this.availableSpotCount,
        bookingStartDatetime = this.bookingStartDatetime?.fromIsoToDate(),
        capacity = this.capacity,
        classTypeId = this.classType?.id,
        classroomName = this.classroomName,
        isCancelled = this.isCancelled,
        isRemainingSpotCountPublic = this.isRemainingSpotCountPublic,
        isUserGuestReserved = this.isUserGuestReserved,
        isUserReserved = this.isUserReserved,
        isUserWaitlisted = this.isUserWaitlisted,
        layoutFormat = layout,
        locationId = this.location?.id,
        name = this.name,
        startDateTime = this.startDatetime?.fromUtcToDate(),
        waitListCount = this.waitlistCount,
        classStatus = classStatus,
        startDate = this.startDate,
        startTime = this.startTime,
        userReservationId = this.reservations?.firstOrNull { it.isBookedForMe == true }?.id ?: fallbackId,
        isInLiveStreamWindow = this.inLiveStreamWindow ?: false,
        geoCheckInStartDateTime = this.geoCheckInStartDateTime?.fromUtcToDate(),
        geoCheckInEndDateTime = this.geoCheckInEndDateTime?.fromUtcToDate(),
        locationLatitude = this.location?.latitude,
        locationLongitude =  this.location?.longitude
    )
}

/**
 * Only these three exact labels map to a status; "class full" in lower case, for example, yields
 * NONE.
 */
val String.toClassStatus: ClassStatus
    get() = when (this) {
        "Class Full" -> ClassStatus.CLASS_FULL
        "Waitlist Only" -> ClassStatus.WAITLIST_ONLY
        "Waitlist Full" -> ClassStatus.WAITLIST_FULL
        else -> ClassStatus.NONE
    }

/**
 * isLiveStream falls back to false when absent; the other fields are copied unchanged.
 */
fun ClassTypeResponse.toClassType(): ClassType {
    Logger2.logDebug()
    return ClassType(
        id = this.id,
        description = this.description,
        duration = this.duration,
        durationFormatted = this.durationFormatted,
        name = this.name,
        isLiveStream = this.isLiveStream ?: false
    )
}

/**
 * toClassEntity is called without a fallbackId. A Location is built only when both location and
 * its regionResponse are present; otherwise it is null.
 */
fun ClassResponse.toScheduledClass(
    themePersistence: ThemeStore
): ScheduledClass {
    Logger2.logDebug()

    return ScheduledClass(
        classEntity = this.toClassEntity(),
        location = this.location?.let { loc -> loc.regionResponse?.let { region -> loc.toLocation(region) } },
        instructors = this.instructors.map { instructorResult ->
            Logger2.logInfo { "map: instructorResult=$instructorResult" }
            instructorResult.toInstructor(themePersistence)
        },
        classType = this.classType?.toClassType(),
        spotOptions = this.spotOptions,
        layoutSpots = this.layout?.spots?.map {
            Logger2.logInfo { "map: SpotResponse=$it" }
            it.toSpot()
        } ?: listOf()
    )
}

/**
 * Order is kept one to one, so empty results give an empty list.
 */
fun ClassResultResponse.toScheduledClasses(themePersistence: ThemeStore): List<ScheduledClass> {
    Logger2.logDebug()
    return this.results.map { classResult ->
        Logger2.logInfo { "map: ClassResponse=$classResult" }
        classResult.toScheduledClass(themePersistence)
    }
}

fun ClassResultResponse.toScheduledClassesWithPagination(
    themePersistence: ThemeStore
): PaginatedScheduledClasses {
    Logger2.logDebug()
    return PaginatedScheduledClasses(
        scheduledClasses = this.toScheduledClasses(themePersistence),
        pagination = this.paginationMeta.meta
    )
}
