/*
 * Follows the app's legal, ad, live-stream and privacy links and checks which page each one opens
 * against the local server's pages base. For links shown inside the app, a WebActivity is built
 * from the started intent and the URL its WebView last loaded is read. For links handed out of the
 * app, the data of the ACTION_VIEW intent is read. Each check goes through the last intent the
 * source activity started, so each tap is followed straight away by its check.
 */
package com.caldano.gritty

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.util.WebActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val pages = "http://localhost:8086/pages/"

    /** The page [from] opens in WebActivity, as that activity loads it. */
    private fun webPage(from: Activity): String {
        val intent = AppRun.started(from)
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The activity is built from the very intent the app sent, so the URL it loads comes from
        // that intent's extras.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        return shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
    }

    /** The page [from] hands to the browser. */
    private fun browserPage(from: Activity): String {
        val intent = AppRun.started(from)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The !! fails the test when the intent carries no data.
        return intent.dataString!!
    }

    @Test
    fun createAccountLegalLinksOpenTheirPages() {
        AppRun.server()
        val (_, form) = openCreateAccount()
        pickStudio(form, "Fort Lauderdale", "Las Olas")
        form.findViewById<View>(R.id.termsOfServiceLink)!!.performClick()
        assertEquals(pages + "terms", webPage(form))
        form.findViewById<View>(R.id.privacyPolicyLink)!!.performClick()
        assertEquals(pages + "privacy", webPage(form))
        form.findViewById<View>(R.id.caResidentsPolicyLink)!!.performClick()
        assertEquals(pages + "ca-privacy", webPage(form))
    }

    @Test
    fun aboutPrivacyHomeAdAndLiveStreamLinksOpenTheirPages() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // an ad in Home's carousel opens its page
        val list = home.findViewById<RecyclerView>(R.id.homePageListView)!!
        AppRun.waitFor("Home's ads, at the end of its list") {
            // Each round scrolls to the last item so the ad row is bound; isShown is true only
            // once it is attached and visible.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            home.findViewById<View>(R.id.image_advertisement)?.isShown == true
        }
        home.findViewById<View>(R.id.image_advertisement)!!.performClick()
        assertEquals(pages + "intro-offer", webPage(home))

        // the live-stream link of the class about to start (reservation details, from Home's upcoming list) goes to the browser
        list.scrollToPosition(3)
        var row: View? = null
        // row is assigned inside the wait's lambda, so it holds the text view found on the round
        // that passed.
        AppRun.waitFor("Live Strength in Home's upcoming list") { row = AppRun.textView(list, "Live Strength"); row != null }
        // The found text view sits inside the row, so the loop climbs parents until it reaches the
        // RecyclerView's direct child, which is the row itself.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.findViewById<View>(R.id.class_component_clickable_area)!!.performClick()
        val details = AppRun.next<ReservationDetailsActivity>(home)
        AppRun.waitFor("the live-stream link") { details.findViewById<View>(R.id.label_live_stream_link)?.isShown == true }
        details.findViewById<View>(R.id.label_live_stream_link)!!.performClick()
        assertEquals(pages + "live-strength", browserPage(details))

        // the privacy link on About (Account tab) goes to the browser
        val account = AppRun.openTab(home, R.id.navigation_account)
        account.findViewById<View>(R.id.textAbout)!!.performClick()
        // The wait ends once the link's text has been filled with an http URL.
        AppRun.waitFor("About's privacy link") { account.findViewById<TextView>(R.id.privacyPolicy)?.text?.startsWith("http") == true }
        account.findViewById<View>(R.id.privacyPolicy)!!.performClick()
        // The same privacy page as on the create-account form is expected here, but this link
        // opens it in the browser instead of in WebActivity.
        assertEquals(pages + "privacy", browserPage(account))
    }
}
