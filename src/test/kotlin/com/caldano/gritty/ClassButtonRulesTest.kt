/*
 * Plain JVM unit tests of the two button rules, run directly on a ScheduledClass built by cls with
 * no Android runner. By default cls gives a first-come-first-served class with 5 primary places,
 * status NONE and nothing held by the member, and each case changes only the fields it tests.
 * reservationState takes whether the member holds one of the class's reservations. reservableType
 * reads the layout and the open counts by kind.
 */
package com.caldano.gritty

import com.caldano.gritty.api.models.SpotOptions
import com.caldano.gritty.display.reservableType
import com.caldano.gritty.display.reservationState
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the schedule's row button (ClassState) and the class details' button (ReservableType) rest on:
 * what the member already holds, the class's status, its layout and its open places by kind.
 */
class ClassButtonRulesTest {

    /**
     * The default SpotOptions opens only primary places, so the default class is plainly
     * reservable.
     */
    private fun cls(
        layout: LayoutFormat = LayoutFormat.FCFS, options: SpotOptions = SpotOptions(primaryAvailability = 5),
        status: ClassStatus = ClassStatus.NONE, reserved: Boolean = false, waitlisted: Boolean = false, guest: Boolean = false
    ) = ScheduledClass(
        ClassEntity("c1", 5, null, 10, "11", "Room", false, true, guest, reserved, waitlisted, layout, "1", "Class", null, 2, status,
            null, null, null, false, null, null, null, null),
        emptyList(), null, null, options, emptyList()
    )

    @Test
    fun theRowButtonFollowsWhatTheMemberHoldsThenTheClassStatus() {
        // Nothing held and status NONE: the button offers to reserve.
        assertEquals(ClassState.RESERVE, cls().reservationState(false))
        assertEquals(ClassState.WAITLIST_ONLY, cls(status = ClassStatus.WAITLIST_ONLY).reservationState(false))
        assertEquals(ClassState.WAITLIST_FULL, cls(status = ClassStatus.WAITLIST_FULL).reservationState(false))
        assertEquals(ClassState.CLASS_FULL, cls(status = ClassStatus.CLASS_FULL).reservationState(false))
        // the member's own place comes before the status
        assertEquals(ClassState.RESERVED, cls(status = ClassStatus.CLASS_FULL, reserved = true).reservationState(true))
        assertEquals(ClassState.WAITLISTED, cls(status = ClassStatus.WAITLIST_ONLY, waitlisted = true).reservationState(true))
        // a guest's place shows as such only while the member holds none of the class's reservations
        assertEquals(ClassState.GUEST_RESERVED, cls(guest = true).reservationState(false))
        // The same guest place reads as RESERVE once the member holds a reservation of their own.
        assertEquals(ClassState.RESERVE, cls(guest = true).reservationState(true))
    }

    @Test
    fun firstComeFirstServedClassesReserveWhileAPlaceIsLeftThenWaitlist() {
        assertEquals(ReservableType.FCFS.Standard, cls().reservableType)
        // standby places alone still reserve
        assertEquals(ReservableType.FCFS.Standard, cls(options = SpotOptions(standbyAvailability = 3)).reservableType)
        // The 2 in WaitList(2) is the same for every waitlist case here, whatever the waitlist
        // count (4, 3 or unlimited), so it does not come from that count.
        assertEquals(ReservableType.FCFS.WaitList(2), cls(options = SpotOptions(waitListAvailability = 4)).reservableType)
        // no limit on the waitlist counts as open; a waitlist of 0 closes the class
        assertEquals(ReservableType.FCFS.WaitList(2), cls(options = SpotOptions()).reservableType)
        assertEquals(ReservableType.NonReservable, cls(options = SpotOptions(waitListAvailability = 0)).reservableType)
    }

    @Test
    fun pickASpotClassesOfferWhatIsLeftByKind() {
        // Every count defaults to 0, so only the kinds named in a call are open; a waitlist of
        // null means no limit.
        fun pas(primary: Int = 0, secondary: Int = 0, standby: Int = 0, waitlist: Int? = 0) =
            cls(LayoutFormat.PAS, SpotOptions(primary, secondary, standby, waitlist)).reservableType
        // Primary places make it Standard, even with a waitlist open.
        assertEquals(ReservableType.PAS.Standard, pas(primary = 1, waitlist = 5))
        assertEquals(ReservableType.PAS.Standard, pas(secondary = 2))
        // The same as the next case but with no waitlist limit: the result adds the waitlist.
        assertEquals(ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist(2), pas(secondary = 2, standby = 1, waitlist = null))
        assertEquals(ReservableType.PAS.NonStandard.SecondaryAndStandby, pas(secondary = 2, standby = 1))
        assertEquals(ReservableType.PAS.NonStandard.SecondaryAndWaitlist(2), pas(secondary = 2, waitlist = 3))
        assertEquals(ReservableType.PAS.NonStandard.StandbyAndWaitlist(2), pas(standby = 1, waitlist = 3))
        assertEquals(ReservableType.PAS.NonStandard.Standby, pas(standby = 1))
        assertEquals(ReservableType.PAS.NonStandard.WaitList(2), pas(waitlist = 3))
        // All counts at 0, waitlist included, give NonReservable.
        assertEquals(ReservableType.NonReservable, pas())
    }
}
