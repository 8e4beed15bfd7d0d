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
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

    /** The texts [root] (a window, a screen's or a dialog's view) shows, top to bottom: visible views only. */
    fun texts(root: View): List<String> {
        lay(root)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Lays a dialog's window [root] out again where a change asked for it: Robolectric runs no frames for it. */
    fun lay(root: View) {
        if (root.parent is View || !root.isLayoutRequested || root.width == 0) return
        // an activity's window gets its frames
        if ((root.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** The first visible view under [root] that [match] holds for. */
    fun find(root: View, match: (View) -> Boolean): View? {
        if (root.visibility != View.VISIBLE) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The visible view under [root] showing exactly [text], or null. */
    fun textView(root: View, text: String): View? = find(root) { it is TextView && it.text.toString() == text }

    /**
     * Taps the text [text] under [root] as a finger does: the nearest view around it that takes clicks, itself or a
     * parent, else a row's click area lying under its texts (a sibling drawn first).
     */
    fun tap(root: View, text: String) {
        lay(root)
        val shown = textView(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        var v: View? = shown
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        if (v == null) {
            v = shown
            while (!v!!.hasOnClickListeners()) {
                val parent = v.parent as? ViewGroup ?: throw AssertionError("\"$text\" takes no tap")
                v = (0 until parent.indexOfChild(v)).map { parent.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() } ?: parent
            }
        }
        v.performClick()
    }

    /**
     * Taps [view] as a finger does: a touch at its centre, sent to its window, which hands it to the view drawn
     * there; a view squeezed to nothing, or covered, takes none.
     */
    fun touch(view: View) {
        val root = view.rootView
        lay(root)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What [server] holds in [table] (members, cards, orders, ...), row by id. */
    fun table(server: StudioServer, table: String): Map<String, JsonObject> =
        JsonParser.parseString(server.held(table)).asJsonObject.entrySet().associate { it.key to it.value.asJsonObject }

    /** The member's access token from the server's sign-in, for calls a test makes itself. */
    fun token(email: String, password: String): String {
        val redirect = "com.caldano.sofit305:/oauth2redirect"
        val code = signInPage(Uri.parse("http://localhost:8086/oauth/authorize?response_type=code&redirect_uri=" +
            URLEncoder.encode(redirect, "UTF-8")), email, password)!!.getQueryParameter("code")
        val c = URL("http://localhost:8086/oauth/token").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("grant_type=authorization_code&code=$code&redirect_uri=${URLEncoder.encode(redirect, "UTF-8")}".toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["access_token"].asString
    }

    /** A call to the server's API as the member whose [token] it is; the JSON answer, or null for none. */
    fun api(token: String, method: String, path: String, body: String? = null): JsonObject? {
        val json = (body ?: if (method == "GET") null else "").let { it?.toRequestBody("application/json".toMediaType()) }
        val request = Request.Builder().url("http://localhost:8086/api/customer/$path").method(method, json).header("Authorization", "Bearer $token").build()
        OkHttpClient().newCall(request).execute().use { answer ->
            val text = answer.body?.string()
            check(answer.isSuccessful) { "$method $path -> ${answer.code} $text" }
            return if (text.isNullOrBlank()) null else JsonParser.parseString(text).asJsonObject
        }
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
    fun signedInHome(email: String, password: String): HomeActivity = signedIn(email, password).first

    /** As [signedInHome]; returns Home and the access token the app holds for the server. */
    fun signedIn(email: String, password: String): Pair<HomeActivity, String> {
        server()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get() as LaunchActivity
        val welcome = signIn(next<LaunchActivity>(launch), email, password)
        val home = next<HomeActivity>(welcome.get()) as HomeActivity
        waitFor("Home holding the member") { !launch.marianaSettings.userSettings.customerId.isNullOrEmpty() }
        return home to welcome.get().authManager.getAuthState()!!.accessToken!!
    }

    /** Taps the tab [itemId] (R.id.navigation_...) in [from]'s tab bar and brings up the tab's activity it starts. */
    fun openTab(from: Activity, itemId: Int): Activity {
        from.findViewById<View>(itemId)!!.performClick()
        return next<Activity>(from)
    }
}
