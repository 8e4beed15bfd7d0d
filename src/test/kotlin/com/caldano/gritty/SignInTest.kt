/*
 * Covers signing in from a cold launch. With the right password, the sign-in page leads to Home
 * with an authorized auth state and the four tab labels. With a wrong password, Welcome stays up
 * and no member is stored. The second test steps each activity's lifecycle by hand: Welcome,
 * AppAuth's AuthorizationManagementActivity, then the browser page. Because of that, the flow can
 * return to the app without any redirect, as a member backing out of the browser would.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInFromWelcomeLandsOnHomeSignedIn() {
        AppRun.server()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val home = AppRun.next<LaunchActivity>(launch)
        // Welcome, Sign in, the sign-in page with the seeded member's email and password, back in the app
        val welcome = AppRun.signIn(home, "maria@sofit305.example", "sweat2024")
        val signedIn = AppRun.next<HomeActivity>(welcome.get())
        assertEquals(HomeActivity::class.java, signedIn.javaClass)
        assertTrue(welcome.get().authManager.getAuthState()!!.isAuthorized)
        AppRun.waitFor("Home greeting the member") { "Welcome back, Maria!" in AppRun.texts(signedIn) }
        assertTrue(AppRun.texts(signedIn).containsAll(listOf("Home", "Schedule", "Buy", "Account")))
    }

    @Test
    fun aWrongPasswordLeavesTheMemberOnWelcome() {
        AppRun.server()
        // A browser is installed so that AppAuth has one to hand the authorization request to.
        AppRun.installBrowser()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, AppRun.started(launch)).setup()
        welcome.get().findViewById<View>(R.id.loginButton)!!.performClick()
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, AppRun.started(welcome.get())).setup()
        // Welcome is paused and stopped, as it would be behind the browser, so its later restart
        // and resume run its return path.
        welcome.pause().stop()
        val browser = AppRun.started(manager.get())
        manager.pause().stop()
        // the sign-in page keeps the member on it with its error; the member leaves it with back, and AppAuth gives up
        assertNull(AppRun.signInPage(browser.data!!, "maria@sofit305.example", "sweat2025"))
        // Resumed without a response intent, AuthorizationManagementActivity takes the flow as
        // cancelled and finishes.
        manager.restart().resume()
        assertTrue(manager.get().isFinishing)
        welcome.restart().resume()
        // still on Welcome, not signed in, nothing stored
        assertNull(shadowOf(welcome.get()).nextStartedActivity)
        assertTrue(welcome.get().findViewById<View>(R.id.loginButton)!!.isShown)
        assertFalse(welcome.get().authManager.getAuthState()?.isAuthorized ?: false)
        // An empty or null customer id means no member profile was saved.
        assertTrue(launch.marianaSettings.userSettings.customerId.isNullOrEmpty())
    }
}
