package com.caldano.gritty

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AccountScreens.window
import com.caldano.gritty.about.PersonalInformationFragment
import com.caldano.gritty.locationselect.TrackingInformationDialog
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.sofit305.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Who Home asks about tracking: an adult who has not chosen or chose six months ago or more; never a minor. */
@RunWith(RobolectricTestRunner::class)
class TrackingPromptTest {
    /** The next test class finds the server as seeded. */
    @After
    fun seedBack() {
        AppRun.fresh()
    }

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun homeAsksAnAdultWhoHasNotChosenOrChoseLongAgo() {
        val server = AppRun.fresh()
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // never chosen: asked; "Okay" records the opt-in and turns analytics on
        val prompt = window(AccountScreens.dialog(home, TrackingInformationDialog::class.java).requireDialog())
        AppRun.waitFor("the banner copy") { AppRun.texts(prompt).contains("We use cookies and similar tools to run the app and, if you allow it, to measure how it is used.") }
        tap(prompt, "Okay")
        AppRun.waitFor("the opt-in recorded") { AppRun.table(server, "consent_logs").values.toList().size == 1 }
        assertEquals("opt-in", AppRun.table(server, "consent_logs").values.toList()[0]["record"].asJsonObject["tracking_choices"].asJsonObject["performance"].asString)
        AppRun.waitFor("analytics on") { prefs.getBoolean("IsAnalyticsEnabled", false) }
        // chose five months ago: not asked
        chose(DateTime.now().minusMonths(5))
        assertNull(promptOn(Robolectric.buildActivity(HomeActivity::class.java).setup().get()))
        // chose seven months ago: asked again
        chose(DateTime.now().minusMonths(7))
        AccountScreens.dialog(Robolectric.buildActivity(HomeActivity::class.java).setup().get(), TrackingInformationDialog::class.java)
    }

    @Test
    fun aMinorIsNeverAskedAndIsRecordedAsOptedOut() {
        val server = AppRun.fresh()
        // James is ten
        AppRun.api(AppRun.token("james@sofit305.example", "ride4fun"), "PATCH", "me/account", """{"birth_date": "${DateTime.now().minusYears(10).toString("yyyy-MM-dd")}"}""")
        val home = AppRun.signedInHome("james@sofit305.example", "ride4fun")
        assertNull(promptOn(home))
        // his personal information records his tracking as opted out on the server
        val account = AppRun.openTab(home, R.id.navigation_account) as FragmentActivity
        AppRun.waitFor("the account rows") { AppRun.texts(account).contains("Log Out") }
        open(account, R.id.textPersonalInformation, PersonalInformationFragment::class.java)
        AppRun.waitFor("the minor's record") { AppRun.table(server, "consent_logs").values.toList().size == 1 }
        val choices = AppRun.table(server, "consent_logs").values.toList()[0]["record"].asJsonObject["tracking_choices"].asJsonObject
        assertEquals(listOf("opt-out", "opt-out"), listOf(choices["essential"].asString, choices["performance"].asString))
    }

    private fun chose(at: DateTime) = prefs.edit().putLong("LastTrackingDialogShownDate", at.millis).commit()

    /** The tracking prompt on [home] once Home has loaded the member (null when none comes). */
    private fun promptOn(home: FragmentActivity): DialogFragment? {
        AppRun.waitFor("Home loaded") { AppRun.texts(home).any { it.startsWith("Upcoming Reservations") || it == "Classes attended" } }
        try { AppRun.waitFor("a prompt", 3) { find(home.supportFragmentManager) != null } } catch (e: AssertionError) { }
        return find(home.supportFragmentManager)
    }

    private fun find(fm: FragmentManager): DialogFragment? = ScheduleRun.all(fm).filterIsInstance<TrackingInformationDialog>().firstOrNull()
}
