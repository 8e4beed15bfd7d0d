package com.caldano.gritty

import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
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
}
