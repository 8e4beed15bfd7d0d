/*
 * Books spots in tomorrow's classes by going through the schedule, the class details and the
 * reserve sheet, then reads the server's reservations table to see what was stored. The first test
 * checks the map key and a 20-spot layout, shows that a taken spot opens no sheet, then reserves a
 * free one. The second uses a class with only floor spots left and joins its waitlist through the
 * options dialog. The spot and sheets helpers look views and fragments up through ScheduleRun.
 */
package com.caldano.gritty

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.caldano.gritty.ui.reserve.MapKeyDialogFragment
import com.caldano.gritty.ui.reserve.ReserveSubmitModule
import com.caldano.gritty.ui.util.SpotView
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SpotTest {

    /**
     * Finds a spot by its label inside the spot layout; the cast fails if the view found for that
     * label isn't a SpotView.
     */
    private fun spot(flow: FragmentActivity, name: String): SpotView =
        ScheduleRun.view(flow.findViewById(R.id.spotLayout)!!, name) as SpotView

    /**
     * Only sheets still added count, so a sheet already dismissed is not taken for an open one.
     */
    private fun sheets(flow: FragmentActivity) =
        ScheduleRun.all(flow.supportFragmentManager).filterIsInstance<ReserveSubmitModule>().filter { it.isAdded }

    @Test
    fun pickingAFreeSpotReservesItAndTheServerRecordsTheSpot() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val flow = ScheduleRun.openClass(schedule, "Rhythm Cycle")
        AppRun.waitFor("the class's details") { "Pick Your Spot" in AppRun.texts(flow) }
        flow.findViewById<View>(R.id.classDetailActionButton)!!.performClick()
        // the server's layout of Cycle Studio: 20 spots, the first 6 taken
        AppRun.waitFor("the spot layout") { flow.findViewById<View>(R.id.spotLayout)?.let { "20" in AppRun.texts(it) } == true }
        // The labels must be exactly 1 to 20, in that order, with nothing else in the layout.
        assertEquals((1..20).map { "$it" }, AppRun.texts(flow.findViewById<View>(R.id.spotLayout)!!))
        flow.findViewById<View>(R.id.toolbarIcon)!!.performClick()
        val key = ScheduleRun.shown<MapKeyDialogFragment>(flow)
        assertTrue(AppRun.texts(key.requireView()).containsAll(listOf("Map Key", "Available", "Unavailable", "Selected", "Your spot")))
        key.dismiss()
        // a taken spot can't be picked
        spot(flow, "1").performClick()
        // Twenty waits give any pending reaction to the tap its turns before the check. An empty
        // list then means no sheet opened, not that one hadn't opened yet.
        repeat(20) { AppRun.waitFor("a moment") { true } }
        assertTrue(sheets(flow).isEmpty())
        spot(flow, "7").performClick()
        val sheet = ScheduleRun.shown<ReserveSubmitModule>(flow)
        AppRun.waitFor("the member's payment options") { "10 Class Pack" in AppRun.texts(sheet.requireView()) }
        assertTrue(AppRun.texts(sheet.requireView()).contains("Rhythm Cycle - Spot 7"))
        sheet.requireView().findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "You're booked!" in AppRun.texts(flow) }
        // The class id is the prefix plus tomorrow's date in BASIC_ISO_DATE form, which is eight
        // digits with no dashes, as the server keys its classes.
        val classId = "cycle-am-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        // single fails on no match and on more than one, so exactly one reservation of member 101
        // for this class must exist.
        val booked = AppRun.table(server, "reservations").values.single { it["_member"].asString == "101" && it["_class"].asString == classId }
        assertEquals("21-7", booked["spot"].asJsonObject["id"].asString)
    }

    @Test
    fun withOnlyFloorSpotsLeftTheOptionsDialogOffersTheWaitlist() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        // tomorrow's 4 PM ride
        val flow = ScheduleRun.openClass(schedule, "4:00 PM")
        AppRun.waitFor("the class's details") { "Pick Your Spot" in AppRun.texts(flow) }
        flow.findViewById<View>(R.id.classDetailActionButton)!!.performClick()
        // The options button only becomes visible once the spot data has loaded, so its visibility
        // is waited on rather than read at once.
        AppRun.waitFor("the options button") { flow.findViewById<View>(R.id.viewOptionsButton)?.visibility == View.VISIBLE }
        flow.findViewById<View>(R.id.viewOptionsButton)!!.performClick()
        val options = ScheduleRun.shown<com.caldano.gritty.ui.reserve.ReservationOptionsDialogFragment>(flow)
        assertTrue(AppRun.texts(options.requireView()).containsAll(listOf("Waitlist", "0 people on the waitlist", "Join Waitlist")))
        options.requireView().findViewById<View>(R.id.waitlistButton)!!.performClick()
        val sheet = ScheduleRun.shown<ReserveSubmitModule>(flow)
        AppRun.waitFor("the member's payment options") { "10 Class Pack" in AppRun.texts(sheet.requireView()) }
        sheet.requireView().findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "You're #1 on the waitlist!" in AppRun.texts(flow) }
        val classId = "cycle-floor-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val booked = AppRun.table(server, "reservations").values.single { it["_member"].asString == "101" && it["_class"].asString == classId }
        // The stored reservation is a waitlist entry, not a spot booking.
        assertEquals("waitlist", booked["reservation_type"].asString)
    }
}
