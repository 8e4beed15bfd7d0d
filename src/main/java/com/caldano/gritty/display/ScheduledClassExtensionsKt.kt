/*
 * Derives display and booking values for a ScheduledClass from its classEntity, spotOptions,
 * classType and location: a formatted start line, a ReservableType picked from spot availabilities
 * and layout format, three class status flags, the user's ClassState, and whether geo check-in is
 * open at a given time. reservationState builds on the status flags; the rest read the model
 * directly, and each logs through Logger2.
 */
package com.caldano.gritty.display

import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.fromRawToLocalizedFullDate
import com.caldano.gritty.util.fromRawToLocalizedShortTime
import com.caldano.gritty.util.isBetweenTwoDates
import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

val ScheduledClass.displayDateAndStartTimeWithTimeZone: String
    get() {
        Logger2.logDebug()
        // The time zone is shown only for live-stream classes; a non-live class, or a missing
        // location or timezone, leaves it empty.
        val timeZone = if (this.classType?.isLiveStream == true) this.location?.timezone ?: "" else ""
        val date = this.classEntity.startDate?.fromRawToLocalizedFullDate() ?: ""
        val startTime = this.classEntity.startTime?.fromRawToLocalizedShortTime() ?: ""
        // trim drops the trailing space left when the time zone is empty, e.g. date D, time T and
        // no zone give "D @ T".
        return "$date @ $startTime $timeZone".trim()
    }

/**
 * PAS layouts go through a ladder over primary, secondary, standby and waitlist availability;
 * every other layout is treated as FCFS. A null waitlist availability counts as open in every
 * check, and waitListCount comes from classEntity.
 */
val ScheduledClass.reservableType: ReservableType
    @Suppress("ComplexMethod")
    get() {
        Logger2.logDebug { "reservableType" }
        val reservableType =
            with(this.spotOptions) {
                val waitListAvailability = this.waitListAvailability
                val waitListCount = this@reservableType.classEntity.waitListCount
                when (this@reservableType.classEntity.layoutFormat) {
                    LayoutFormat.PAS -> {
                        when {
                            // The first matching branch wins, so any primary availability yields
                            // Standard whatever the others hold.
                            primaryAvailability > 0 -> ReservableType.PAS.Standard
                            // Secondary spots with standby 0 and waitlist exactly 0 still count as
                            // Standard; a null or positive waitlist falls to SecondaryAndWaitlist
                            // instead.
                            secondaryAvailability > 0 && standbyAvailability == 0 && (waitListAvailability == 0) -> ReservableType.PAS.Standard
                            // Example: secondary 2, standby 1, waitlist null gives
                            // SecondaryAndStandByAndWaitlist; the same with waitlist 0 falls
                            // through to SecondaryAndStandby.
                            secondaryAvailability > 0 && standbyAvailability > 0 && (waitListAvailability == null || waitListAvailability > 0) ->
                                ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist(waitListCount)
                            secondaryAvailability > 0 && standbyAvailability > 0 -> ReservableType.PAS.NonStandard.SecondaryAndStandby
                            secondaryAvailability > 0 && (waitListAvailability == null || waitListAvailability > 0) ->
                                ReservableType.PAS.NonStandard.SecondaryAndWaitlist(waitListCount)
                            standbyAvailability > 0 && (waitListAvailability == null || waitListAvailability > 0) -> ReservableType.PAS.NonStandard.StandbyAndWaitlist(waitListCount)
                            standbyAvailability > 0 -> ReservableType.PAS.NonStandard.Standby
                            else ->
                                if (waitListAvailability == null || waitListAvailability > 0) {
                                    ReservableType.PAS.NonStandard.WaitList(waitListCount)
                                } else {
                                    ReservableType.NonReservable
                                }
                        }
                    }
                    else ->
                        when {
                            // FCFS ignores secondary availability: primary 0, standby 0, secondary
                            // 3, waitlist 0 gives NonReservable.
                            primaryAvailability > 0 || standbyAvailability > 0 -> ReservableType.FCFS.Standard
                            waitListAvailability == null || waitListAvailability > 0 -> ReservableType.FCFS.WaitList(waitListCount)

                            else -> ReservableType.NonReservable
                        }
                }
            }
        Logger2.logInfo { "reservableType=$reservableType" }
        return reservableType
    }

/** [reservableType] in the call form the class details use. */
@JvmName("reservableTypeOf")
fun ScheduledClass.getReservableType(): ReservableType = reservableType

val ScheduledClass.isStatusClassFull: Boolean
    get() {
        Logger2.logDebug { "isStatusClassFull=${this.classEntity.classStatus == ClassStatus.CLASS_FULL}" }
        return this.classEntity.classStatus == ClassStatus.CLASS_FULL
    }

val ScheduledClass.isStatusWaitlistFull: Boolean
    get() {
        Logger2.logDebug { "isStatusWaitlistFull=${this.classEntity.classStatus == ClassStatus.WAITLIST_FULL}" }
        return this.classEntity.classStatus == ClassStatus.WAITLIST_FULL
    }

val ScheduledClass.isStatusWaitlistOnly: Boolean
    get() {
        Logger2.logDebug { "isStatusWaitlistOnly=${this.classEntity.classStatus == ClassStatus.WAITLIST_ONLY}" }
        return this.classEntity.classStatus == ClassStatus.WAITLIST_ONLY
    }

/**
 * The user's own waitlist entry beats a reservation, and a guest reservation counts only when
 * hasClassReservations is false; then class status is checked as waitlist-only, waitlist-full,
 * class-full, else RESERVE. A null user flag counts as false.
 */
fun ScheduledClass.reservationState(hasClassReservations: Boolean): ClassState {
    Logger2.logDebug()
    val classState =
        when {
            this.classEntity.isUserWaitlisted == true -> ClassState.WAITLISTED
            this.classEntity.isUserReserved == true -> ClassState.RESERVED
            this.classEntity.isUserGuestReserved == true && !hasClassReservations -> ClassState.GUEST_RESERVED
            this.isStatusWaitlistOnly -> ClassState.WAITLIST_ONLY
            this.isStatusWaitlistFull -> ClassState.WAITLIST_FULL
            this.isStatusClassFull -> ClassState.CLASS_FULL
            else -> ClassState.RESERVE
        }
    Logger2.logInfo { "classState=$classState" }
    return classState
}

/**
 * Returns false when either geo check-in bound is null; otherwise isBetweenTwoDates decides. The
 * short-circuiting && lets the !! reads run only after both null checks pass.
 */
fun ScheduledClass.shouldDisplayGeoCheckIn(dateTime: DateTime): Boolean {
    Logger2.logDebug()
    return (
        this.classEntity.geoCheckInStartDateTime != null &&
            this.classEntity.geoCheckInEndDateTime != null &&
            isBetweenTwoDates(
                dateTime,
                this.classEntity.geoCheckInStartDateTime!!,
                this.classEntity.geoCheckInEndDateTime!!,
            )
    )
}
