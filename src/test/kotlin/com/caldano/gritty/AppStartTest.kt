package com.caldano.gritty

import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartLandsOnWelcome() {
        AppRun.server()
        assertTrue(RuntimeEnvironment.getApplication() is GrittyApplication)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // theme and config from the server, then Home, which sends a signed-out member to Welcome
        val home = AppRun.next<LaunchActivity>(launch)
        val welcome = AppRun.next<WelcomeActivity>(home)
        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
    }
}
