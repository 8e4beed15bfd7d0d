/*
 * Tests check-in from Home's HIIT Circuit row, with the device's GPS position and the location
 * permission set through Robolectric shadows. The first test grants the permission from the
 * request dialog while the device stands at the Brickell studio. It then sees the success dialog
 * list an add-on bought beforehand and finds the reservation checked in. The second refuses the
 * permission, is sent on the next try to the app's settings page, and then checks in from about 4
 * km away. That gets the warning dialog and leaves the reservation Pending. Each dialog is found
 * by its fragment tag once it shows.
 */
package com.caldano.gritty

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GeoCheckInTest {

    /** Puts the device at [lat], [lng], as its GPS reports it. */
    private fun deviceAt(lat: Double, lng: Double) {
        // Enables the GPS provider and feeds it one fix stamped with the current time.
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** The dialog fragment named [name] once it is up in [activity]. */
    private fun dialogFragment(activity: Activity, name: String): DialogFragment {
        // The cast to a nullable type returns null while the fragment is missing, so the wait
        // keeps polling instead of failing.
        AppRun.waitFor(name) { (Screens.fragment(activity, name) as DialogFragment?)?.dialog?.isShowing == true }
        return Screens.fragment(activity, name) as DialogFragment
    }

    private fun checkIn(home: Activity) {
        AppRun.waitFor("the HIIT class's check-in") { AppRun.texts(home).contains("HIIT Circuit") }
        // Taps the check-in button inside the HIIT Circuit row of Home's list.
        Screens.inRow(home.findViewById<RecyclerView>(R.id.homePageListView)!!, "HIIT Circuit", id = R.id.button_check_in).performClick()
    }

    @Test
    fun checkInAsksForLocationFirstThenChecksInAtTheStudio() {
        AppRun.fresh()
        // The token is used for API calls made outside the screens.
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        // a towel bought for the class with the account balance
        val res = "me/reservations/" + Screens.reservationOf("101", "geo-now")["id"].asString
        // Adds one of product listing 311 to the reservation's cart.
        AppRun.api(token, "POST", "$res/cart/add_product_listing", """{"product_listing_id":"311","quantity":1}""")
        val total = AppRun.api(token, "GET", "$res/cart")!!["total"].asString
        // Pays the cart's full total from the account balance, so the add-on is bought before
        // check-in.
        AppRun.api(token, "POST", "$res/cart/checkout", """{"payments":[{"payment_method_type":"account_balance","amount":$total}]}""")
        // the device stands at the Brickell studio; the HIIT class starts in 15 minutes
        deviceAt(25.7618, -80.1917)
        checkIn(home)
        // Without the permission, the first check-in asks for location access.
        val ask = dialogFragment(home, "RequestLocationDialogFragment")
        // Granted before the dialog's button is tapped, so the permission is already held when
        // check-in goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ask.dialog!!.findViewById<View>(R.id.grantAccessButton)!!.performClick()
        val done = dialogFragment(home, "GeoCheckInSuccessFragment")
        // The add-ons load after the dialog opens, so the test waits for their heading.
        AppRun.waitFor("the add-ons on the success dialog") { AppRun.texts(done.dialog!!.window!!.decorView).contains("Your Add-Ons") }
        val texts = AppRun.texts(done.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("You're checked in!") && texts.any { it.contains("Towel") })
        // The server now records the reservation as checked in.
        assertEquals("Check In", Screens.reservationOf("101", "geo-now")["status"].asString)
        // OK closes it and Home reloads: the class shows the member checked in
        done.dialog!!.findViewById<View>(R.id.okayButton)!!.performClick()
        // inRow throws while the row is missing, and runCatching turns that into false so the wait
        // keeps polling.
        AppRun.waitFor("Home showing the check-in") {
            // the row is gone while Home reloads
            runCatching { (Screens.inRow(home.findViewById<RecyclerView>(R.id.homePageListView)!!, "HIIT Circuit", id = R.id.button_check_in) as android.widget.TextView).text == "Checked In" }.getOrDefault(false)
        }
    }

    @Test
    fun refusedPermissionLeadsToSettingsAndTooFarShowsTheWarning() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        checkIn(home)
        // The member refuses on the request dialog.
        dialogFragment(home, "RequestLocationDialogFragment").dialog!!.findViewById<View>(R.id.noButton)!!.performClick()
        // asked before and refused: the next check-in leads to the app's settings
        checkIn(home)
        dialogFragment(home, "LocationSettingsDialogFragment").dialog!!.findViewById<View>(R.id.openSettingsButton)!!.performClick()
        // The settings button starts an intent, which is read here.
        val settings = AppRun.started(home)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page opened is this app's own details page.
        assertEquals("package:" + home.packageName, settings.dataString)
        // allowed now, but the device is in Wynwood, 4 km from Brickell
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(25.7999, -80.1990)
        checkIn(home)
        assertTrue(AppRun.texts(dialogFragment(home, "GeoCheckInWarningDialog").dialog!!.window!!.decorView).contains(
            "We couldn't confirm that you're at the studio. Check that location access is on and that you're at the studio, then try again."))
        // A failed check-in leaves the reservation Pending.
        assertEquals("Pending", Screens.reservationOf("101", "geo-now")["status"].asString)
    }
}
