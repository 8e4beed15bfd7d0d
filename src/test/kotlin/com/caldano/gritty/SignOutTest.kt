/*
 * Signs a member in, logs out from the Account tab, and checks three things: Welcome follows, the
 * stored auth state, location and customer id are cleared, and a new launch routes to Welcome
 * rather than Home. The wait for customer id 101 makes sure Home has stored the member before
 * logout. The empty checks afterwards therefore show that logout cleared the values, not that they
 * never arrived.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @Test
    fun logOutFromAccountLandsOnWelcomeSignedOut() {
        AppRun.server()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get() as LaunchActivity
        val welcome = AppRun.signIn(AppRun.next<LaunchActivity>(launch), "maria@sofit305.example", "sweat2024")
        val home = AppRun.next<HomeActivity>(welcome.get())
        AppRun.waitFor("Home holding the member") { launch.marianaSettings.userSettings.customerId == "101" }
        // Account tab, Log out
        home.findViewById<View>(R.id.navigation_account)!!.performClick()
        val account = AppRun.next<AccountActivity>(home)
        // The wait covers the button not yet being shown when the activity is first built.
        AppRun.waitFor("the Log out button") { account.findViewById<View>(R.id.buttonLogout)?.isShown == true }
        account.findViewById<View>(R.id.buttonLogout)!!.performClick()
        assertEquals(WelcomeActivity::class.java, AppRun.next<WelcomeActivity>(account).javaClass)
        // the stored sign-in, location and customer are gone, and a new start lands on Welcome
        assertNull(welcome.get().authManager.getAuthState())
        assertNull(launch.marianaSettings.locationSettings.locationId)
        assertTrue(launch.marianaSettings.userSettings.customerId.isNullOrEmpty())
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Two hops are needed: the new LaunchActivity starts one activity, and that one starts
        // Welcome.
        val next = AppRun.next<WelcomeActivity>(AppRun.next<LaunchActivity>(again))
        assertEquals(WelcomeActivity::class.java, next.javaClass)
    }
}
