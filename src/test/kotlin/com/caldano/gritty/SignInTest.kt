package com.caldano.gritty

import android.content.Intent
import android.view.View
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInFromWelcomeLandsOnHomeSignedIn() {
        AppRun.server()
        AppRun.installBrowser()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val home = AppRun.next<LaunchActivity>(launch)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, AppRun.started(home)).setup()
        welcome.get().findViewById<View>(R.id.loginButton).performClick()
        // AppAuth's activity comes up over Welcome and opens the browser at the sign-in page
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, AppRun.started(welcome.get())).setup()
        welcome.pause().stop()
        val browser = AppRun.started(manager.get())
        manager.pause().stop()
        val redirect = AppRun.signInPage(browser.data!!, "maria@sofit305.example", "sweat2024")!!
        // Android hands the redirect to AppAuth's receiver, which brings the management activity back with it
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()
        manager.newIntent(AppRun.started(manager.get())).start().resume()
        // the management activity finishes and sends the response to the (single-task) Welcome
        welcome.newIntent(AppRun.started(manager.get())).start().resume()
        val signedIn = AppRun.next<HomeActivity>(welcome.get())
        assertEquals(HomeActivity::class.java, signedIn.javaClass)
        assertTrue(welcome.get().authManager.getAuthState()!!.isAuthorized)
        AppRun.waitFor("Home showing the member") { println(AppRun.texts(signedIn)); false }
    }
}
