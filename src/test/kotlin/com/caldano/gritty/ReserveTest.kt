/*
 * Robolectric tests of reserving tomorrow's classes from the Schedule tab: a standard booking, a
 * waitlist spot, a guest booking and a standby place. Each test reseeds the server with
 * AppRun.fresh(), opens the class through ScheduleRun, brings up the ReserveSubmitModule sheet
 * with sheet(), taps reserve and waits for the confirmation text. It then reads the StudioServer's
 * tables directly. reservations() narrows the reservations table to member 101's entries for that
 * class on tomorrow's date, and the credits table shows what the booking used. The first test also
 * follows the confirmation's calendar and book-another buttons back to a reloaded schedule.
 */
package com.caldano.gritty

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldano.gritty.ui.reserve.ReserveSubmitModule
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import studio.server.StudioServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ReserveTest {

    /** Maria's reservations of tomorrow's [classKey] (the timetable's key) on the server. */
    private fun reservations(server: StudioServer, classKey: String) = AppRun.table(server, "reservations").values.filter {
        // The class id is the timetable key, a hyphen, then tomorrow's date in yyyyMMdd form,
        // matching the day ScheduleRun.openClass taps.
        it["_member"].asString == "101" && it["_class"].asString == classKey + "-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
    }

    /** Opens tomorrow's [name], taps the details' button and returns the reserve sheet it presents. */
    private fun sheet(flow: FragmentActivity, button: String): ReserveSubmitModule {
        // Waiting for the action label, such as Reserve Class or Join Waitlist, makes sure the
        // details have loaded before the action button is clicked.
        AppRun.waitFor("the class's details") { button in AppRun.texts(flow) }
        flow.findViewById<View>(R.id.classDetailActionButton)!!.performClick()
        val sheet = ScheduleRun.shown<ReserveSubmitModule>(flow)
        // The 10 Class Pack row marks the member's payment options as loaded. The guest test later
        // waits for that row to go away.
        AppRun.waitFor("the member's payment options") { "10 Class Pack" in AppRun.texts(sheet.requireView()) }
        return sheet
    }

    @Test
    fun reservingShowsTheConfirmationAndTheServerHoldsTheReservation() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val flow = ScheduleRun.openClass(schedule, "HIIT Circuit")
        val sheet = sheet(flow, "Reserve Class")
        // Before booking, the pack shows 4 credits left.
        assertTrue(AppRun.texts(sheet.requireView()).containsAll(listOf("10 Class Pack", "4 credits left", "Single Class",
            "8 Classes a Month", "Book for a guest", "Reserve Class")))
        sheet.requireView().findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "You're booked!" in AppRun.texts(flow) }
        val booked = reservations(server, "hiit-noon").single()
        assertEquals("standard", booked["reservation_type"].asString)
        // Reserving used one credit from the 701 pack, so 4 becomes 3.
        assertEquals(3, AppRun.table(server, "credits")["701"]!!["credits_remaining"].asInt)
        // add to calendar, with a calendar app on the device
        val calendar = ComponentName("com.example.calendar", "com.example.calendar.Edit")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(calendar)
            addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority("com.android.calendar", null)
            })
        }
        // The calendar icon is clicked only after it has become visible.
        AppRun.waitFor("the calendar button") { flow.findViewById<View>(R.id.calendarToolbarIcon)!!.visibility == View.VISIBLE }
        flow.findViewById<View>(R.id.calendarToolbarIcon)!!.performClick()
        val insert = AppRun.started(flow)
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        // The event title is built from the class name, the studio and the instructor.
        assertEquals("HIIT Circuit @ Sofit 305 Brickell with Marcus Bell", insert.getStringExtra(CalendarContract.Events.TITLE))
        // book another: back to the schedule
        flow.findViewById<View>(R.id.bookAnotherButton)!!.performClick()
        // Book Another finishes the flow with RESULT_OK instead of opening another screen.
        AppRun.waitFor("the flow finishing") { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        // the schedule, given the flow's result, reloads: the class shows as reserved, one spot fewer
        shadowOf(schedule).receiveResult(flow.intent, Activity.RESULT_OK, null)
        AppRun.waitFor("the class reserved on the schedule") {
            // while the day reloads, its list shows the date alone
            val row = AppRun.textView(schedule.window.decorView, "HIIT Circuit")?.let { ScheduleRun.row(schedule.window.decorView, "HIIT Circuit") }
            // Seven of twelve open spots is one fewer than before the booking.
            row != null && row.findViewById<TextView>(R.id.button_reserve)!!.text.toString() == "Reserved" && "7 of 12 spots open" in AppRun.texts(row)
        }
    }

    @Test
    fun aFullClassOffersTheWaitlistAndJoiningPutsTheMemberOnIt() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        // tomorrow's full class
        val flow = ScheduleRun.openClass(schedule, "Waitlist Only")
        val sheet = sheet(flow, "Join Waitlist")
        // Two members are already waiting, so joining puts Maria third, as the confirmation below
        // checks.
        assertTrue("2 people on the waitlist" in AppRun.texts(flow))
        sheet.requireView().findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "You're #3 on the waitlist!" in AppRun.texts(flow) }
        assertEquals("waitlist", reservations(server, "cycle-full").single()["reservation_type"].asString)
    }

    @Test
    fun theGuestOptionBooksAGuestWithAGuestPass() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val flow = ScheduleRun.openClass(schedule, "HIIT Circuit")
        val view = sheet(flow, "Reserve Class").requireView()
        view.findViewById<View>(R.id.guestSwitch)!!.performClick()
        // only the passes valid for guests
        AppRun.waitFor("the guest's payment options") { "10 Class Pack" !in AppRun.texts(view) && "Single Class" in AppRun.texts(view) }
        view.findViewById<EditText>(R.id.guestEmailInput)!!.setText("sam@example.com")
        view.findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "Your guest is booked!" in AppRun.texts(flow) }
        val booked = reservations(server, "hiit-noon").single()
        assertEquals("sam@example.com", booked["guest_email"].asString)
        // is_booked_for_me is false because the reservation is for the guest email, not for Maria.
        assertFalse(booked["is_booked_for_me"].asBoolean)
        // The 702 credit row ends at zero, the credit used for the guest.
        assertEquals(0, AppRun.table(server, "credits")["702"]!!["credits_remaining"].asInt)
    }

    @Test
    fun aFullClassWithStandbyPlacesBooksAStandbyPlace() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        // The class used here is scheduled at Las Olas, so the location is changed through the
        // region dialog first.
        schedule.findViewById<View>(R.id.locationView)!!.performClick()
        ScheduleRun.choose(schedule, "LocationDialogFragment", "Fort Lauderdale", "Las Olas")
        AppRun.waitFor("Las Olas") { "Las Olas" in AppRun.texts(schedule) }
        val flow = ScheduleRun.openClass(schedule, "Barre Burn")
        // The class still offers Reserve Class while it shows 0 of 10 spots open, and the booking
        // is stored with the standby reservation type.
        assertTrue("0 of 10 spots open" in AppRun.texts(schedule))
        val sheet = sheet(flow, "Reserve Class")
        sheet.requireView().findViewById<View>(R.id.reserveButton)!!.performClick()
        AppRun.waitFor("the confirmation") { "You're booked!" in AppRun.texts(flow) }
        assertEquals("standby", reservations(server, "barre-am").single()["reservation_type"].asString)
    }
}
