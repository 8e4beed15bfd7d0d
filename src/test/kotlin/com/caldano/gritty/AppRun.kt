package com.caldano.gritty

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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

    /**
     * The server, started once per sandbox. A test class under another Robolectric sandbox (another graphics mode, say)
     * loads its own copy of these classes, so the server another sandbox left on the port is stopped first.
     */
    fun server(seedPath: String? = null): StudioServer = server ?: run {
        (System.getProperties()["studio.server.stop"] as? Runnable)?.run()
        StudioServer.start(8086, seedPath).also { s ->
            server = s
            System.getProperties()["studio.server.stop"] = Runnable { s.stop(); server = null }
        }
    }

    /** A new server from the seed (or the one at [seedPath]), for a test that changes the server's state: the tests share one JVM. */
    fun fresh(seedPath: String? = null): StudioServer {
        (System.getProperties()["studio.server.stop"] as? Runnable)?.run()
        return server(seedPath)
    }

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
        pm.installPackage(PackageInfo().apply {
            packageName = pkg; versionName = "1"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; enabled = true }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a0b"))
        })
        val component = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(component)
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

    /**
     * Signs the member in from Welcome, which [from] starts: taps Sign in, follows AppAuth's activity to the browser,
     * plays the browser at the sign-in page and hands the redirect back the way Android does (to AppAuth's receiver,
     * then the single-task activities brought forward with their new intents). Returns Welcome, which now exchanges
     * the code for tokens.
     */
    fun signIn(from: Activity, email: String, password: String): ActivityController<WelcomeActivity> {
        installBrowser()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, started(from)).setup()
        welcome.get().findViewById<View>(R.id.loginButton)!!.performClick()
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started(welcome.get())).setup()
        welcome.pause().stop()
        val browser = started(manager.get())
        manager.pause().stop()
        val redirect = signInPage(browser.data!!, email, password)!!
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()
        manager.newIntent(started(manager.get())).start().resume()
        return welcome.newIntent(started(manager.get())).start().resume()
    }

    /** Starts the app from its launcher, signs [email] in from Welcome and returns Home once it holds the member. */
    fun signedInHome(email: String, password: String): HomeActivity {
        server()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get() as LaunchActivity
        val welcome = signIn(next<LaunchActivity>(launch), email, password)
        val home = next<HomeActivity>(welcome.get()) as HomeActivity
        waitFor("Home holding the member") { !launch.marianaSettings.userSettings.customerId.isNullOrEmpty() }
        return home
    }

    /** Taps the tab [itemId] (R.id.navigation_...) in [from]'s tab bar and brings up the tab's activity it starts. */
    fun openTab(from: Activity, itemId: Int): Activity {
        from.findViewById<View>(itemId)!!.performClick()
        return next<Activity>(from)
    }
}
