/*
 * Starts LaunchActivity while the test server fails every request. It checks that the error view
 * and Retry replace the loading wheel, that no activity starts and that no config is stored. It
 * then lets the server answer again and checks that Retry stores the config and moves on through
 * the next activities to WelcomeActivity. The finally block turns failing off whatever happens, so
 * later tests find a working server.
 */
package com.caldano.gritty

import android.app.Activity
import android.view.View
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.util.prefsFileName
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The !! makes a missing id fail at once with a NullPointerException rather than later on a null
 * view.
 */
private fun Activity.view(id: Int): View = findViewById<View>(id)!!

@RunWith(RobolectricTestRunner::class)
class LaunchRetryTest {

    @Test
    fun serverErrorAtStartShowsRetryWhichLoadsAgain() {
        val server = AppRun.server()
        server.setFailing(true)
        try {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            // The config is read from the activity's own preferences file: BrandName stays null
            // until a config load succeeds.
            val config = launch.preferenceHelper.openPreferences(launch.preferenceHelper.prefsFileName)
            val retry = launch.view(R.id.retryBtn)
            AppRun.waitFor("the launch screen's error view") {
                launch.view(R.id.syncErrorContainer).isShown && retry.isShown
            }
            assertFalse(launch.view(R.id.loadingWheel).isShown)
            assertEquals(null, shadowOf(launch).nextStartedActivity)
            assertNull(config.getString("BrandName", null))
            // theme and config are fetched side by side: the other one's failure comes in too before the retry
            val settled = System.currentTimeMillis() + 1000
            // waitFor with a clock condition serves as a one-second pause, so the second fetch's
            // failure arrives before Retry is clicked.
            AppRun.waitFor("both fetches answered") { System.currentTimeMillis() > settled }
            // the server answers again: Retry loads theme and config and goes on to Home, then Welcome
            server.setFailing(false)
            retry.performClick()
            val home = AppRun.next<LaunchActivity>(launch)
            assertFalse(launch.view(R.id.syncErrorContainer).isShown)
            // Storing happens after the reload answers, so the test waits for "Sofit 305" instead
            // of reading it at once.
            AppRun.waitFor("the config stored") { config.getString("BrandName", null) == "Sofit 305" }
            assertEquals(WelcomeActivity::class.java, AppRun.next<WelcomeActivity>(home).javaClass)
        } finally {
            server.setFailing(false)
        }
    }
}

