package com.caldano.gritty

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import studio.server.StudioServer

/**
 * Plays the host's part in the tests: the studio server's replacement on the port the app's settings name, the
 * main looper turned while the app's background work runs, and the activities the app starts brought up the way
 * Android would.
 */
object AppRun {
    private var server: StudioServer? = null

    fun server(): StudioServer = server ?: StudioServer.start(8086).also { server = it }

    /** Turns the main looper, its clock going on as the real one does, until [done] holds, or fails after [seconds]. */
    fun waitFor(what: String, seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits until [from] starts another activity, then creates, starts and resumes it. */
    fun <T : Activity> next(from: Activity, seconds: Long = 20): Activity {
        var intent: Intent? = null
        waitFor("an activity started from ${from.javaClass.simpleName}", seconds) {
            intent = shadowOf(from).nextStartedActivity
            intent != null
        }
        val started = intent!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
