/*
 * Books a class over the API, then cancels it through the app: from the upcoming list on Home,
 * through the reservation's details, to a confirmed alert. bookThenCancel does those steps and
 * returns the new reservation's id with the alert's texts. Each test then checks three things: the
 * alert's wording, the status the server stored and the credit count from singleClassCredits. The
 * two tests differ only in when the class starts, so the server files one cancel as a penalty and
 * the other as standard. Each test starts with AppRun.fresh and waits for the upcoming count
 * before it acts.
 */
package com.caldano.gritty

import android.app.Activity
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cancelling from a reservation's details: the penalty notice inside the late-cancel window (12 hours), the credit back outside it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CancellationTest {

    /**
     * Reads credits_remaining from the server's credits row keyed 702, the row the booking pays
     * with through "credit-702", so this count shows whether the credit was spent or given back.
     */
    private fun singleClassCredits() = AppRun.table(AppRun.server(), "credits")["702"]!!["credits_remaining"].asInt

    /** Books [classId] over the API with Maria's single-class credit, then cancels it from its details; returns the alert's texts. */
    private fun bookThenCancel(home: Activity, token: String, classId: String, vararg row: String): Pair<String, List<String>> {
        // Booking over the API gives a reservation the test knows by id, and !! makes a failed
        // POST stop the test here.
        val id = AppRun.api(token, "POST", "me/reservations",
            """{"reservation_type":"standard","class_session":{"id":"$classId"},"is_booked_for_me":true,"payment_option":{"id":"credit-702"}}""")!!["id"].asString
        // The booking must use up the credit first; otherwise a later 0 or 1 could not tell a kept
        // credit from a returned one.
        assertEquals(0, singleClassCredits())
        Screens.byId(home, R.id.text_view_all)!!.performClick()
        AppRun.waitFor("the upcoming list") { AppRun.texts(home).containsAll(row.toList()) }
        // The row is matched on all the texts in row, so callers pass enough texts to single out
        // this reservation among the member's others.
        Screens.inRow(home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!, *row, id = R.id.class_component_clickable_area).performClick()
        val details = AppRun.next<Activity>(home)
        AppRun.waitFor("the reservation's details") { AppRun.texts(details).contains("Cancel Reservation") }
        Screens.byId(details, R.id.button_cancel_reservation)!!.performClick()
        val ask = Screens.alert()
        // The texts are read before the positive button is clicked, because the click closes the
        // alert.
        val texts = AppRun.texts(ask.window!!.decorView)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the details to finish means the cancel has gone through before the server's
        // tables are read.
        AppRun.waitFor("the details closing") { details.isFinishing }
        return id to texts
    }

    @Test
    fun lateCancelWarnsOfThePenaltyAndKeepsTheCredit() {
        AppRun.fresh()
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the upcoming count") { AppRun.texts(home).contains("Upcoming Reservations (4)") }
        // the live class (in five minutes) booked again with the single-class credit
        AppRun.api(token, "POST", "me/reservations/${Screens.reservationOf("101", "live-now")["id"].asString}/cancel")
        val (id, texts) = bookThenCancel(home, token, "live-now", "Live Strength")
        assertTrue(texts.toString(), texts.any { it.contains("within 12 hours of class") })
        assertEquals("Penalty Cancel", AppRun.table(AppRun.server(), "reservations")[id]!!["status"].asString)
        // Still 0 after the late cancel: the penalty keeps the credit spent.
        assertEquals(0, singleClassCredits())
    }

    @Test
    fun cancelInTimeAsksPlainlyAndGivesTheCreditBack() {
        AppRun.fresh()
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the upcoming count") { AppRun.texts(home).contains("Upcoming Reservations (4)") }
        // The row is matched on its date as well as its title, and the same offset 4 is used for
        // both the class and the date.
        val (id, texts) = bookThenCancel(home, token, Screens.classOn("hiit-noon", 4), "HIIT Circuit", Screens.date(4))
        assertTrue(texts.toString(), texts.contains("Are you sure you want to cancel this reservation?"))
        assertEquals("Standard Cancel", AppRun.table(AppRun.server(), "reservations")[id]!!["status"].asString)
        // 0 before the cancel and 1 after it: the credit comes back.
        assertEquals(1, singleClassCredits())
    }
}
