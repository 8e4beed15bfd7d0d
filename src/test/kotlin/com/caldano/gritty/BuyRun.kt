package com.caldano.gritty

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.sofit305.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The buying tests' part: the buy page to a product's details, taps by text, and the server as the member sees it. */
object BuyRun {
    private const val API = "http://localhost:8086/api/customer/"

    /** The view showing exactly [text] under [root], or null. */
    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text] (or the nearest ancestor that takes the tap). */
    fun tap(root: View, text: String) {
        var v: View = find(root, text) ?: error("no \"$text\" on the screen")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    fun <T : View> view(activity: Activity, id: Int): T = activity.findViewById<T>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}")

    /** The dialog last shown, once there is one. */
    fun dialog(): Dialog {
        AppRun.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Waits until the screen shows all of [texts]. */
    fun shows(activity: Activity, vararg texts: String) =
        AppRun.waitFor("${texts.toList()} on the screen, which shows ${AppRun.texts(activity)}") { AppRun.texts(activity).containsAll(texts.toList()) }

    /** The Buy tab the last [productDetails] went through. */
    lateinit var buyTab: Activity

    /** Signs [email] in, opens the Buy tab and taps the product [name]: the buy flow at the product's details. */
    fun productDetails(email: String, password: String, name: String): BuyFlowActivity {
        val buy = AppRun.openTab(AppRun.signedInHome(email, password), R.id.navigation_buy)
        buyTab = buy
        val sections = view<RecyclerView>(buy, R.id.productSectionsView)
        var at = 0
        AppRun.waitFor("the product $name on the buy page") {
            find(buy.window.decorView, name) != null || run { sections.adapter?.let { if (at < it.itemCount) sections.scrollToPosition(at++) }; false }
        }
        tap(buy.window.decorView, name)
        val flow = AppRun.next<BuyFlowActivity>(buy) as BuyFlowActivity
        shows(flow, "Product Details", name)
        return flow
    }

    /** From the product's details: Add to Cart, then the checkout with the product's line. */
    fun addToCart(flow: Activity, name: String) {
        view<View>(flow, R.id.button).performClick()
        shows(flow, "Checkout", name, "Confirm Purchase")
    }

    /** The member's access token from the server's sign-in, to read what the server holds as the member. */
    fun token(email: String, password: String): String {
        val redirect = "com.caldano.sofit305:/oauth2redirect"
        val code = AppRun.signInPage(Uri.parse("http://localhost:8086/oauth/authorize?response_type=code&redirect_uri=" +
            URLEncoder.encode(redirect, "UTF-8")), email, password)!!.getQueryParameter("code")
        val c = URL("http://localhost:8086/oauth/token").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("grant_type=authorization_code&code=$code&redirect_uri=${URLEncoder.encode(redirect, "UTF-8")}".toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["access_token"].asString
    }

    /** GET [path] of the API as the member holding [token]. */
    fun get(token: String, path: String): JsonObject {
        val c = URL(API + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }
}
