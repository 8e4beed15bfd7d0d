/*
 * Opens the tracking settings sheet from the account tab's About page and checks the consent flow.
 * Turning performance tracking on and saving writes one consent log on the server, and the app's
 * analytics preference then turns on. A second test checks that tapping a section's arrow shows
 * that section's copy and no other section's. Both tests navigate through AccountScreens helpers:
 * open a fragment from the account tab, then take the sheet's dialog window, whose views the
 * asserts search.
 */
package com.caldano.gritty

import android.view.View
import android.widget.CompoundButton
import androidx.preference.PreferenceManager
import com.caldano.gritty.AccountScreens.dialog
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.AccountScreens.window
import com.caldano.gritty.about.AboutFragment
import com.caldano.gritty.locationselect.TrackingSettingsFragment
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CookieSettingsTest {
    /** The next test class finds the server as seeded. */
    @After
    fun seedBack() {
        AppRun.fresh()
    }

    @Test
    fun savingThePerformanceChoiceRecordsItAndTurnsAnalyticsOn() {
        // The reseed empties consent_logs, so the single() below finds exactly the record this
        // save wrote.
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val about = open(account, R.id.textAbout, AboutFragment::class.java).requireView()
        about.findViewById<View>(R.id.trackingSettings)!!.performClick()
        // The sheet is a dialog, so its texts live in the dialog's own window, not the activity's.
        val sheet = window(dialog(account, TrackingSettingsFragment::class.java).requireDialog())
        // The copy comes from the server, so the sheet is only ready once all three strings are
        // shown.
        AppRun.waitFor("the consent copy from the server") {
            texts(sheet).containsAll(listOf("Choose which tracking you allow. Essential tracking keeps the app working and can't be turned off.",
                "Strictly Necessary", "Performance Tracking"))
        }
        // The default shared preferences hold the analytics flag; it reads false before any choice
        // is saved.
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        assertFalse(prefs.getBoolean("IsAnalyticsEnabled", false))

        val performance = sheet.findViewById<CompoundButton>(R.id.performance_tracking_toggle)!!
        assertFalse(performance.isChecked)
        // Only the performance toggle is tapped; Save Settings then sends the whole set of
        // choices.
        performance.performClick()
        tap(sheet, "Save Settings")
        AppRun.waitFor("the choice recorded on the server") { AppRun.table(server, "consent_logs").values.toList().isNotEmpty() }
        // Throws if no record or more than one was written, so it also checks that one save makes
        // one log.
        val record = AppRun.table(server, "consent_logs").values.toList().single()["record"].asJsonObject
        // The consent version the record carries.
        assertEquals("3", record["version"].asString)
        assertEquals("opt-in", record["tracking_choices"].asJsonObject["performance"].asString)
        // Essential tracking is recorded as opt-in even though it was never tapped, as it cannot
        // be turned off.
        assertEquals("opt-in", record["tracking_choices"].asJsonObject["essential"].asString)
        // Each record carries a non-blank device id.
        assertFalse(record["device_id"].asString.isBlank())
        // Waited for separately, since the preference may change after the server has the record.
        AppRun.waitFor("analytics switched on") { prefs.getBoolean("IsAnalyticsEnabled", false) }
    }

    @Test
    fun eachHeaderOpensItsOwnSection() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val about = open(account, R.id.textAbout, AboutFragment::class.java).requireView()
        about.findViewById<View>(R.id.trackingSettings)!!.performClick()
        val sheet = window(dialog(account, TrackingSettingsFragment::class.java).requireDialog())
        AppRun.waitFor("the sections") { texts(sheet).contains("Performance Tracking") }
        // The arrow, not the header's text, is what expands the performance section.
        sheet.findViewById<View>(R.id.performance_tracking_arrow_icon)!!.performClick()
        AppRun.waitFor("the performance copy") { texts(sheet).contains("Helps us see which screens are used and where the app fails, so we can improve it.") }
        // Opening one section leaves the essential section's copy hidden.
        assertFalse(texts(sheet).contains("Needed for sign-in, booking and payments."))
    }
}
