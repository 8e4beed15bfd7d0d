package com.caldano.gritty

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.sofit305.R
import org.robolectric.shadows.ShadowDialog

/** The buying tests' part: the buy page to a product's details, and its checkout. */
object BuyRun {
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

    /** Signs [email] in, opens the Buy tab and taps the product [name]: the buy flow at the product's details, its button bound. */
    fun productDetails(email: String, password: String, name: String): BuyFlowActivity {
        val buy = AppRun.openTab(AppRun.signedInHome(email, password), R.id.navigation_buy)
        buyTab = buy
        val sections = view<RecyclerView>(buy, R.id.productSectionsView)
        var at = 0
        AppRun.waitFor("the product $name on the buy page") {
            AppRun.textView(buy.window.decorView, name) != null || run { sections.adapter?.let { if (at < it.itemCount) sections.scrollToPosition(at++) }; false }
        }
        AppRun.tap(buy.window.decorView, name)
        val flow = AppRun.next<BuyFlowActivity>(buy) as BuyFlowActivity
        shows(flow, "Product Details", name)
        AppRun.waitFor("Add to Cart bound") { view<View>(flow, R.id.button).hasOnClickListeners() }
        return flow
    }

    /** From the product's details: Add to Cart, then the checkout with the product's line. */
    fun addToCart(flow: Activity, name: String) {
        view<View>(flow, R.id.button).performClick()
        shows(flow, "Checkout", name, "Confirm Purchase")
    }
}
