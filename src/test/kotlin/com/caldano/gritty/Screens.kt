package com.caldano.gritty

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** What the schedule-area tests (R7-R11) share: finding and tapping views, dialogs, and the server's API. */
internal object Screens {
    /** The first view under [root] that [pred] holds for. */
    fun find(root: View, pred: (View) -> Boolean): View? {
        if (pred(root) && root.visibility == View.VISIBLE) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), pred)?.let { return it }
        return null
    }

    fun byId(activity: Activity, id: Int): View? = find(activity.window.decorView) { it.id == id }

    /** Taps the view showing [text], or the nearest parent that takes taps. */
    fun tap(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.text.toString() == text } ?: error("nothing shows \"$text\"")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The view [id] in the first list row that shows all [texts] (a class row's button, say). */
    fun inRow(list: View, vararg texts: String, id: Int): View {
        val rows = list as ViewGroup
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            if (texts.all { t -> find(row) { it is TextView && it.text.toString() == t } != null }) return row.findViewById(id)!!
        }
        error("no row shows ${texts.toList()}")
    }

    /** The day [inDays] from today as class rows show it. */
    fun date(inDays: Long): String = LocalDate.now().plusDays(inDays).format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))

    /** The id of the class of timetable slot [slot] on the day [inDays] from today. */
    fun classOn(slot: String, inDays: Long): String = slot + "-" + LocalDate.now().plusDays(inDays).format(DateTimeFormatter.BASIC_ISO_DATE)

    /** The alert the app shows, once it is up. */
    fun alert(): AlertDialog {
        AppRun.waitFor("an alert") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        return ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog
    }

    /** The fragment of the class named [name] that is up in [activity], at any depth, or null. */
    fun fragment(activity: Activity, name: String): Fragment? {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it else find(it.childFragmentManager) }
        return find((activity as FragmentActivity).supportFragmentManager)
    }

    /** The texts [d] shows (title, message, buttons), top to bottom. */
    fun dialogTexts(d: Dialog): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        return out
    }

    /** The member signed in and on Home; returns Home and the access token the app holds for the server. */
    fun signedIn(email: String, password: String): Pair<HomeActivity, String> {
        AppRun.server()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get() as LaunchActivity
        val welcome = AppRun.signIn(AppRun.next<LaunchActivity>(launch), email, password)
        val home = AppRun.next<HomeActivity>(welcome.get()) as HomeActivity
        AppRun.waitFor("Home holding the member") { !launch.marianaSettings.userSettings.customerId.isNullOrEmpty() }
        return home to welcome.get().authManager.getAuthState()!!.accessToken!!
    }

    /** A call to the server's API as the member whose [token] it is; the JSON answer, or null for none. */
    fun api(token: String, method: String, path: String, body: String? = null): JsonObject? {
        val c = URL("http://localhost:8086/api/customer/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) }
        check(c.responseCode < 400) { "$method $path -> ${c.responseCode} $text" }
        return if (text.isNullOrBlank()) null else JsonParser.parseString(text).asJsonObject
    }

    /** The server's reservation table as it stands. */
    fun reservations(): JsonObject = JsonParser.parseString(AppRun.server().held("reservations")).asJsonObject

    /** The member's reservation of the class [classId] (a timetable key and day, or the key of a class that starts soon). */
    fun reservationOf(member: String, classId: String): JsonObject =
        reservations().entrySet().map { it.value.asJsonObject }.first { it["_member"].asString == member && it["_class"].asString == classId }
}
