package com.caldano.gritty

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.caldano.sofit305.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import studio.server.StudioServer
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.net.URLEncoder

/** What the account tests share: the Account tab signed in, its screens, their texts and dialogs, the server's rows. */
internal object AccountScreens {

    /** Signs [email] in and opens the Account tab, its rows shown. */
    fun accountTab(email: String, password: String): FragmentActivity {
        val home = AppRun.signedInHome(email, password)
        val account = AppRun.openTab(home, R.id.navigation_account) as FragmentActivity
        AppRun.waitFor("the account rows") { AppRun.texts(account).contains("Log Out") }
        return account
    }

    /** Taps the Account row [rowId] and waits until [screen] is on top. */
    fun open(account: FragmentActivity, rowId: Int, screen: Class<out Fragment>): Fragment {
        account.findViewById<View>(rowId)!!.performClick()
        AppRun.waitFor(screen.simpleName) { top(account)?.javaClass == screen && top(account)!!.isResumed }
        return top(account)!!
    }

    fun top(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.fragments.lastOrNull { it !is DialogFragment && it.isVisible }

    /** Lays [root] out again where a change asked for it: Robolectric runs no frames for a dialog's window. */
    fun lay(root: View) {
        if (root.parent is View || !root.isLayoutRequested || root.width == 0) return
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** The texts under [root], top to bottom (visible views only). */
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

    fun find(root: View, match: (View) -> Boolean): View? {
        if (root.visibility != View.VISIBLE) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun textView(root: View, text: String): View? = find(root) { it is TextView && it.text.toString() == text }

    /** Taps the text [text] under [root] as a finger does: the nearest view around it that takes clicks. */
    fun tap(root: View, text: String) {
        lay(root)
        var v = textView(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (!v.hasOnClickListeners()) {
            val parent = v.parent as? ViewGroup ?: throw AssertionError("\"$text\" takes no tap")
            // a row's click area may lie under its texts, as a sibling drawn first
            val under = (0 until parent.indexOfChild(v)).map { parent.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() }
            v = under ?: parent
        }
        v.performClick()
    }

    /** The dialog fragment of [type] shown anywhere in [activity] (its own or a screen's child), once it shows. */
    fun <T : DialogFragment> dialog(activity: FragmentActivity, type: Class<T>): T {
        fun search(fm: FragmentManager): DialogFragment? = fm.fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && (f as DialogFragment).dialog?.isShowing == true) f else search(f.childFragmentManager)
        }
        var found: DialogFragment? = null
        AppRun.waitFor(type.simpleName) { found = search(activity.supportFragmentManager); found != null }
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    fun window(d: Dialog): View = d.window!!.decorView

    /** The message a snackbar shows in [activity], once one does. */
    fun snackbar(activity: FragmentActivity, text: String) =
        AppRun.waitFor("the snackbar \"$text\"") { AppRun.texts(activity).contains(text) }

    /** The row [id] of the server's table [table]. */
    fun held(server: StudioServer, table: String, id: String): JsonObject =
        JsonParser.parseString(server.held(table)).asJsonObject.getAsJsonObject(id)

    fun rows(server: StudioServer, table: String): List<JsonObject> =
        JsonParser.parseString(server.held(table)).asJsonObject.entrySet().map { it.value.asJsonObject }

    /** A bearer token for [email], as a browser's sign-in gets one (for calls a test makes itself). */
    fun token(email: String, password: String): String {
        val back = "http://localhost/back"
        val c = URL("http://localhost:8086/oauth/authorize?response_type=code&redirect_uri=$back").openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("email=${URLEncoder.encode(email, "UTF-8")}&password=$password".toByteArray()) }
        val code = c.getHeaderField("Location").substringAfter("code=").substringBefore("&")
        val t = URL("http://localhost:8086/oauth/token").openConnection() as HttpURLConnection
        t.requestMethod = "POST"; t.doOutput = true
        t.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        t.outputStream.use { it.write("grant_type=authorization_code&code=$code&redirect_uri=$back".toByteArray()) }
        return JsonParser.parseString(t.inputStream.reader().readText()).asJsonObject["access_token"].asString
    }

    /** Calls the server's API at [path] as the member holding [token]; fails on an error answer. */
    fun api(method: String, path: String, body: String?, token: String): JsonObject {
        val json = body?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("http://localhost:8086/api/customer/$path").method(method, json).header("Authorization", "Bearer $token").build()
        OkHttpClient().newCall(request).execute().use { answer ->
            if (answer.code >= 300) throw AssertionError("$method $path: ${answer.code}")
            return JsonParser.parseString(answer.body!!.string().ifEmpty { "{}" }).asJsonObject
        }
    }
}
