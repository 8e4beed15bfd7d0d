/*
 * Checks that a server in maintenance mode sends launch to MaintenanceModeActivity, and that Try
 * Again exits the process and restarts through LaunchActivity into WelcomeActivity. A real exit
 * would end the test JVM, so the test installs a SecurityManager whose checkExit throws. It
 * catches the SecurityException and puts the previous manager back. Maintenance is cleared in
 * finally so later tests find the server normal.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {

    /** Turns the app's Runtime.exit into an exception, so the restart ends the click and not the test's JVM. */
    private class NoExit : SecurityManager() {
        /**
         * The empty permission checks let every other operation through, so only the exit is
         * refused.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        /**
         * The status goes into the message, so the test can assert that the app exited with 0.
         */
        override fun checkExit(status: Int) = throw SecurityException("exit($status)")
    }

    @Test
    fun maintenanceShowsItsScreenAndTryAgainRestartsIntoTheApp() {
        val server = AppRun.server()
        server.setMaintenance(true)
        try {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            val maintenance = AppRun.next<MaintenanceModeActivity>(launch)
            assertEquals(MaintenanceModeActivity::class.java, maintenance.javaClass)
            assertTrue("Down for maintenance" in AppRun.texts(maintenance))
            // the config call's 503 starts it too (Android's CLEAR_TASK keeps one)
            assertEquals(MaintenanceModeActivity::class.java.name, AppRun.started(launch).component!!.className)
            server.setMaintenance(false)
            val before = System.getSecurityManager()
            System.setSecurityManager(NoExit())
            // exit stays null if the click returns without exiting, so the assertion below then
            // fails.
            val exit = try {
                maintenance.findViewById<View>(R.id.tryAgainButton)!!.performClick()
                null
            } catch (e: SecurityException) {
                e.message
            } finally {
                // The previous manager is put back even when the click throws something else.
                System.setSecurityManager(before)
            }
            assertEquals("exit(0)", exit)
            assertTrue(maintenance.isFinishing)
            val again = AppRun.next<LaunchActivity>(maintenance)
            assertEquals(LaunchActivity::class.java, again.javaClass)
            // The restarted launcher goes through one more LaunchActivity before reaching
            // WelcomeActivity.
            assertEquals(WelcomeActivity::class.java, AppRun.next<WelcomeActivity>(AppRun.next<LaunchActivity>(again)).javaClass)
        } finally {
            server.setMaintenance(false)
        }
    }
}
