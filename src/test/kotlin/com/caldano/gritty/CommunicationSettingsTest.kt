/*
 * Drives the communication settings screen from the account tab and checks that each switch tap is
 * saved to the member's row on the server. The first test flips SMS on and then the newsletter
 * off. Between the two taps it waits for the loading view to clear, so the second tap is not lost
 * while a save is still running. The second test makes the server fail one save and then checks
 * that the other switch still saves. An @After reseed undoes both tests' server changes for the
 * next test class.
 */
package com.caldano.gritty

import android.widget.CompoundButton
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.about.CommunicationSettingsFragment
import com.caldano.sofit305.R
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunicationSettingsTest {
    /** The next test class finds the server as seeded. */
    @After
    fun seedBack() {
        AppRun.fresh()
    }

    @Test
    fun switchesShowAndSaveTheMembersChoices() {
        // fresh() also returns the server, whose tables the asserts below read.
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.communicationSettingsButton, CommunicationSettingsFragment::class.java).requireView()
        AppRun.waitFor("the opt-in copy") { texts(screen).contains("Text me class reminders and offers. Message and data rates may apply.") }
        val email = screen.findViewById<CompoundButton>(R.id.switchMarketingConfirm)!!
        val sms = screen.findViewById<CompoundButton>(R.id.switchSmsTextingConfirm)!!
        // The seeded starting state: newsletter on, SMS off.
        assertTrue(email.isChecked)
        assertFalse(sms.isChecked)

        // A tap on a switch is what triggers the save; there is no separate save button.
        sms.performClick()
        // Row 101 of the members table is the one the signed-in member's choices go to.
        AppRun.waitFor("SMS opted in on the server") { AppRun.table(server, "members")["101"]!!["is_opted_in_to_sms"].asBoolean }
        // the switches take a new tap once the save is through
        AppRun.waitFor("the save through") { screen.findViewById<android.view.View>(R.id.loadingView)!!.visibility != android.view.View.VISIBLE }
        // The opt-in copy shown on screen is saved alongside the SMS choice.
        assertEquals("Text me class reminders and offers. Message and data rates may apply.",
            AppRun.table(server, "members")["101"]!!["sms_opt_in_copy"].asString)
        email.performClick()
        AppRun.waitFor("the newsletter turned off on the server") { !AppRun.table(server, "members")["101"]!!["is_marketing_allowed"].asBoolean }
        // Turning the newsletter off leaves the earlier SMS opt-in in place.
        assertTrue(AppRun.table(server, "members")["101"]!!["is_opted_in_to_sms"].asBoolean)
    }

    @Test
    fun aFailedSaveLeavesTheSwitchesWorking() {
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.communicationSettingsButton, CommunicationSettingsFragment::class.java).requireView()
        AppRun.waitFor("the opt-in copy") { texts(screen).contains("Text me class reminders and offers. Message and data rates may apply.") }
        // Every request fails from here on, until setFailing(false) below.
        server.setFailing(true)
        screen.findViewById<CompoundButton>(R.id.switchSmsTextingConfirm)!!.performClick()
        // The snackbar is looked up across the whole window, since it is not inside the fragment's
        // view.
        AppRun.waitFor("the failed save's snackbar") {
            AppRun.find(account.window.decorView) { it is Snackbar.SnackbarLayout } != null
        }
        server.setFailing(false)
        // After a failed save this switch must still send its own save, which the server then
        // records.
        screen.findViewById<CompoundButton>(R.id.switchMarketingConfirm)!!.performClick()
        AppRun.waitFor("the newsletter turned off on the server") { !AppRun.table(server, "members")["101"]!!["is_marketing_allowed"].asBoolean }
    }
}
