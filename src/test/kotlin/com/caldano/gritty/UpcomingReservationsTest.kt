package com.caldano.gritty

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class UpcomingReservationsTest {

    @Test
    fun viewAllListsUpcomingReservationsAndCancelOutsideTheLateWindowGivesTheCreditBack() {
        AppRun.fresh()
        val (home, _) = Screens.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the upcoming count") { AppRun.texts(home).contains("Upcoming Reservations (4)") }
        Screens.byId(home, R.id.text_view_all)!!.performClick()
        val list = { home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView) }
        AppRun.waitFor("the upcoming list") { list() != null && AppRun.texts(home).containsAll(listOf("Vinyasa Flow", "Rhythm Cycle")) }
        val names = listOf("Live Strength", "HIIT Circuit", "Rhythm Cycle", "Vinyasa Flow")
        assertEquals(names, AppRun.texts(home).filter { it in names })
        // the class in two days: cancelling asks plainly, and the credit it used comes back
        Screens.inRow(list()!!, "Rhythm Cycle", R.id.class_component_clickable_area).performClick()
        val details = AppRun.next<Activity>(home)
        AppRun.waitFor("the reservation's details") { AppRun.texts(details).contains("Cancel Reservation") }
        Screens.byId(details, R.id.button_cancel_reservation)!!.performClick()
        val ask = Screens.alert()
        assertTrue(Screens.dialogTexts(ask).contains("Are you sure you want to cancel this reservation?"))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor("the details closing") { details.isFinishing }
        val booked = Screens.reservations().entrySet().map { it.value.asJsonObject }.first {
            it["_class"].asString.startsWith("cycle-am-") && !it["spot"].isJsonNull && it["spot"].asJsonObject["name"].asString == "9"
        }
        assertEquals("Standard Cancel", booked["status"].asString)
        val credit = com.google.gson.JsonParser.parseString(AppRun.server().held("credits")).asJsonObject["701"].asJsonObject
        assertEquals(5, credit["credits_remaining"].asInt)
    }
}
