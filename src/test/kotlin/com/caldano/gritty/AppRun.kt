package com.caldano.gritty

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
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

    /** Waits until [from] starts another activity and returns its intent. */
    fun started(from: Activity, seconds: Long = 20): Intent {
        var intent: Intent? = null
        waitFor("an activity started from ${from.javaClass.simpleName}", seconds) {
            intent = shadowOf(from).nextStartedActivity
            intent != null
        }
        return intent!!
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

    /** Installs a browser (Chrome) that opens http and https links, as the sign-in needs one. */
    fun installBrowser() {
        val pkg = "com.android.chrome"
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        pm.installPackage(PackageInfo().apply {
            packageName = pkg; versionName = "1"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; enabled = true }
            activity.applicationInfo = applicationInfo
            activities = arrayOf(activity)
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a0b"))
        })
        val component = ComponentName(pkg, activity.name)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http"); addDataScheme("https")
        })
    }

    /**
     * The browser's part of the sign-in: posts [email] and [password] to the sign-in page at [authorization] and
     * returns where the server redirects (the app's redirect URI with the code), or null when it stays on its page.
     */
    fun signInPage(authorization: Uri, email: String, password: String): Uri? {
        val c = URL(authorization.toString()).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val form = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        c.outputStream.use { it.write(form.toByteArray()) }
        val location = if (c.responseCode == 302) c.getHeaderField("Location") else null
        c.disconnect()
        return location?.let { Uri.parse(it) }
    }
}
