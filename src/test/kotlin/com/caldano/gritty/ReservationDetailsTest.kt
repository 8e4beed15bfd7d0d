package com.caldano.gritty

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReservationDetailsTest {

    /** Opens the details of Home's class row showing [name]. */
    private fun details(home: Activity, name: String): Activity {
        AppRun.waitFor("the class $name on Home") { AppRun.texts(home).contains(name) }
        Screens.inRow(home.findViewById<RecyclerView>(R.id.homePageListView)!!, name, R.id.class_component_clickable_area).performClick()
        val details = AppRun.next<Activity>(home)
        assertEquals(ReservationDetailsActivity::class.java, details.javaClass)
        AppRun.waitFor("the reservation's details") { AppRun.texts(details).contains("Cancel Reservation") }
        return details
    }

    @Test
    fun cancelInsideTheLateWindowWarnsOfThePenaltyAndCancelsOnTheServer() {
        AppRun.fresh()
        val (home, _) = Screens.signedIn("maria@sofit305.example", "sweat2024")
        // the HIIT class starts in 15 minutes: inside the 12-hour late-cancel window
        val details = details(home, "HIIT Circuit")
        assertTrue(AppRun.texts(details).containsAll(listOf("Your Reservation", "Book for a Guest", "Buy an Add-On")))
        Screens.byId(details, R.id.button_cancel_reservation)!!.performClick()
        val ask = Screens.alert()
        assertTrue(Screens.dialogTexts(ask).any { it.contains("within 12 hours of class") })
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor("the details closing") { details.isFinishing }
        assertEquals("Penalty Cancel", Screens.reservationOf("101", "geo-now")["status"].asString)
    }

    @Test
    fun liveStreamLinkGuestAndAddOnsEntriesOpen() {
        AppRun.fresh()
        val (home, _) = Screens.signedIn("maria@sofit305.example", "sweat2024")
        val details = details(home, "Live Strength")
        // the class is in its live-stream window: the link opens the stream's page
        AppRun.waitFor("the live-stream link") { AppRun.texts(details).any { it.startsWith("Link: ") && it.endsWith("/pages/live-strength") } }
        Screens.tap(details.window.decorView, AppRun.texts(details).first { it.startsWith("Link: ") })
        assertTrue(AppRun.started(details).dataString!!.endsWith("/pages/live-strength"))
        // the add-ons entry opens the add-ons shop of the class's studio
        Screens.byId(details, R.id.label_add_ons_title)!!.performClick()
        val shop = AppRun.started(details)
        assertTrue(shop.toString(), shop.component!!.className.contains("Buy"))
        // book a guest: the reserve sheet for a guest opens over the details
        Screens.tap(details.window.decorView, "Book for a Guest")
        AppRun.waitFor("the guest reserve sheet") {
            Screens.hasFragment(details, "ReserveSubmitModule")
        }
    }
}
