/*
 * Drives the Buy tab's purchase of a membership that needs a signed agreement. The first test has
 * the server refuse an unsigned checkout. It then signs through the agreement's web page and
 * signature pad, checks the signature and the new order on the server, and completes the purchase.
 * The second test opens the signing screen's help, saves the screen's state and rebuilds the
 * activity from it, so the help should show again.
 */
package com.caldano.gritty

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import com.caldano.gritty.ui.util.marianaviews.MarianaSignature
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B8: a membership that needs the studio's agreement is signed in the app before checkout goes on. */
@RunWith(RobolectricTestRunner::class)
class AgreementsTest {

    @Test
    fun aCartWithAnAgreementAsksToSignThenChecksOut() {
        // A server fresh from the seed, so the orders and signatures tables hold only what this
        // test adds.
        val server = AppRun.fresh()
        val buy = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_buy)
        Screen.tap(buy, "Unlimited Monthly")
        val (_, flow) = Screen.open(buy)
        Screen.tap(flow, "Add to Cart")
        // unsigned, the server refuses the checkout and says why
        Screen.tap(flow, "Confirm Purchase")
        AppRun.waitFor("the server's refusal") { "Sign the purchase agreements before checking out." in Screen.texts(flow) }
        // The refused checkout leaves only the seed's three order ids, so the last order read
        // below is the one this purchase makes.
        assertEquals(setOf("901", "902", "903"), AppRun.table(server, "orders").keys)
        Screen.tap(flow, "Sign purchase agreements (0 of 1 signed)")
        val (signingIntent, signing) = Screen.open(flow)
        // the agreement's page opens in the web view (the test plays its page load)
        AppRun.waitFor("the agreement's page") { signing.findViewById<WebView>(R.id.agreementWebView)?.url?.endsWith("/pages/membership-agreement") == true }
        val web = signing.findViewById<WebView>(R.id.agreementWebView)!!
        // Robolectric's web view loads nothing, so the client's onPageFinished is called by hand
        // with the view's URL, as a finished load would.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        signing.findViewById<android.view.View>(R.id.buttonSignAgreement)!!.performClick()
        // The pad is searched for under every root Screen.roots gives for the activity, not only
        // its content view.
        AppRun.waitFor("the signature pad") { Screen.roots(signing).any { it.findViewById<MarianaSignature>(R.id.signaturePad) != null } }
        val pad = Screen.roots(signing).firstNotNullOf { it.findViewById<MarianaSignature>(R.id.signaturePad) }
        draw(pad)
        // The same id is on the agreement screen tapped above; searching the roots from last to
        // first takes the button in the latest root.
        val sign = Screen.roots(signing).reversed().firstNotNullOf { it.findViewById<android.view.View>(R.id.buttonSignAgreement) }
        sign.performClick()
        AppRun.waitFor("the signature on the server") { AppRun.table(server, "signatures").isNotEmpty() }
        val signature = AppRun.table(server, "signatures").values.single()
        // Agreement 1 is signed by member 101, the member id the membership check below also
        // matches, and the image byte count must be positive.
        assertEquals(listOf("1", "101"), listOf(signature["agreement_id"].asString, signature["user_id"].asString))
        assertTrue(signature["_image_bytes"].asInt > 0)
        AppRun.waitFor("the agreements to finish") { signing.isFinishing }
        Screen.back(flow, signingIntent, signing)
        Screen.tap(flow, "Confirm Purchase")
        AppRun.waitFor("the purchase to complete") { flow.isFinishing }
        // The table's last row is taken as the order this checkout made.
        val order = AppRun.table(server, "orders").values.last()
        assertEquals("Unlimited Monthly", order["order_lines"].asJsonArray[0].asJsonObject["product_name"].asString)
        assertTrue(AppRun.table(server, "memberships").values.any { it["_member"].asString == "101" && it["name"].asString == "Unlimited Monthly" })
    }

    @Test
    fun theHelpComesBackWhenTheSigningScreenIsRecreated() {
        AppRun.fresh()
        val buy = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_buy)
        Screen.tap(buy, "Unlimited Monthly")
        val (_, flow) = Screen.open(buy)
        Screen.tap(flow, "Add to Cart")
        Screen.tap(flow, "Sign purchase agreements (0 of 1 signed)")
        val (signingIntent, signing) = Screen.open(flow)
        // the help from the toolbar's question mark, up when the system recreates the screen (a rotation, say)
        AppRun.waitFor("the agreement") { signing.findViewById<android.view.View>(R.id.toolbarIcon)?.hasOnClickListeners() == true }
        signing.findViewById<android.view.View>(R.id.toolbarIcon)!!.performClick()
        AppRun.waitFor("the help") { "Signing an agreement" in Screen.texts(signing) }
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(signing, it) }
        // Rebuilds the signing activity from its intent and the saved bundle, as the system does
        // after a rotation; setup hands the bundle to the new instance.
        val again = Robolectric.buildActivity(signing.javaClass, signingIntent).setup(state).get()
        AppRun.waitFor("the help again") { "Signing an agreement" in Screen.texts(again) }
    }

    /** A stroke across the pad, as a finger draws it. */
    private fun draw(pad: MarianaSignature) {
        val t = SystemClock.uptimeMillis()
        // Down at 20% of the width and half the height, then eight moves 10 ms apart stepping 7%
        // across (27% to 76%) as the height swings between 30% and 70%, then up at 80% after 100
        // ms. A pad not yet laid out has zero size, which would put every point at its corner.
        val w = pad.width.toFloat(); val h = pad.height.toFloat()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0))
        for (i in 1..8) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.07f), h * (0.5f + (if (i % 2 == 0) 0.2f else -0.2f)), 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f, 0))
    }
}
