package com.caldano.gritty

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.buy.BuyFlowActivity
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
        Screens.inRow(home.findViewById<RecyclerView>(R.id.homePageListView)!!, name, id = R.id.class_component_clickable_area).performClick()
        val details = AppRun.next<Activity>(home)
        assertEquals(ReservationDetailsActivity::class.java, details.javaClass)
        AppRun.waitFor("the reservation's details") { AppRun.texts(details).contains("Cancel Reservation") }
        return details
    }

    @Test
    fun reservedClassOpensDetailsWithLiveStreamAddOnsGuestAndCancel() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        val details = details(home, "Live Strength")
        // the class heads the details: its name and its date line (it starts in five minutes)
        val day = java.time.LocalDateTime.now().plusMinutes(5).format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US))
        assertTrue(AppRun.texts(details).contains("Live Strength"))
        assertTrue(AppRun.texts(details).any { it.startsWith("$day @ ") })
        assertTrue(AppRun.texts(details).containsAll(listOf("Your Reservation", "Book for a Guest", "Buy an Add-On")))
        // the class is in its live-stream window: the link opens the stream's page
        AppRun.waitFor("the live-stream link") { AppRun.texts(details).any { it.startsWith("Link: ") && it.endsWith("/pages/live-strength") } }
        AppRun.tap(details.window.decorView, AppRun.texts(details).first { it.startsWith("Link: ") })
        assertTrue(AppRun.started(details).dataString!!.endsWith("/pages/live-strength"))
        // the add-ons entry opens the add-ons shop of the class's studio
        Screens.byId(details, R.id.label_add_ons_title)!!.performClick()
        val shop = AppRun.started(details)
        assertEquals(BuyFlowActivity::class.java.name, shop.component!!.className)
        assertTrue(shop.extras!!.get("buyFlowInitStateKey").toString().endsWith("locationId=2)"))
        // book a guest: the reserve sheet for a guest opens over the details
        AppRun.tap(details.window.decorView, "Book for a Guest")
        AppRun.waitFor("the guest reserve sheet") { (Screens.fragment(details, "ReserveSubmitModule") as DialogFragment?)?.dialog?.isShowing == true }
        (Screens.fragment(details, "ReserveSubmitModule") as DialogFragment).dialog!!.onBackPressed()
        AppRun.waitFor("the sheet closing") { Screens.fragment(details, "ReserveSubmitModule") == null }
        // cancel asks first, then cancels on the server and closes the details
        Screens.byId(details, R.id.button_cancel_reservation)!!.performClick()
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor("the details closing") { details.isFinishing }
        assertEquals("Penalty Cancel", Screens.reservationOf("101", "live-now")["status"].asString)
    }
}
