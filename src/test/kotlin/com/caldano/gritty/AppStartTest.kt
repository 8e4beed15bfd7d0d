package com.caldano.gritty

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, as Android starts it: also the README's start command, which prints what the screen shows and
 * saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        val texts = AppRun.texts(welcome)
        println("The screen shows:\n  " + texts.joinToString("\n  "))
        val root = welcome.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.isNotEmpty())
    }
}
