/*
 * Checks the Buy tab's page for the member's home location and what a location change does. The
 * first test reads Brickell's sections and products, then scrolls to the last section. The second
 * puts a line in the Wynwood cart through the API before signing in. It checks that Brickell's
 * cart icon is empty and its tap says so. Picking Wynwood should reload the page, badge the icon
 * and make its tap start the buy flow.
 */
package com.caldano.gritty

import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BuyPageTest {

    @Test
    fun buyTabShowsTheHomeLocationsSectionsAndProducts() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // Buy tab: the server's buy page for the home location (Brickell), its first section with its products
        val buy = AppRun.openTab(home, R.id.navigation_buy)
        assertEquals(BuyActivity::class.java, buy.javaClass)
        AppRun.waitFor("the buy page's sections and products") {
            AppRun.texts(buy).containsAll(listOf("Brickell", "New to the studio", "New members", "Intro Offer: 3 Classes", "Single Class"))
        }
        // the last section's (Shop) products, at the end of the list
        val sections = buy.findViewById<RecyclerView>(R.id.productSectionsView)!!
        // The list binds only rows near its visible part, so it scrolls to the last item
        // (itemCount − 1) before the Shop products can show.
        sections.scrollToPosition(sections.adapter!!.itemCount - 1)
        AppRun.waitFor("the last section's products") {
            AppRun.texts(buy).containsAll(listOf("Studio Tee", "Grip Socks"))
        }
    }

    @Test
    fun anotherLocationReloadsThePageAndItsCartWhoseIconAndTapFollowIt() {
        // A server fresh from the seed: the cart line added below changes state that tests in the
        // same JVM share.
        AppRun.fresh()
        // a line in the member's Wynwood cart on the server; the home location's (Brickell) cart stays empty
        val c = URL("http://localhost:8086/api/customer/locations/2/cart/add_product_listing").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer " + AppRun.token("maria@sofit305.example", "sweat2024"))
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"product_listing_id":"308","quantity":1}""".toByteArray()) }
        // Rounds the code down to its hundred, so any 2xx passes: 201 gives 200.
        assertEquals(200, c.responseCode / 100 * 100)
        val buy = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_buy) as FragmentActivity
        val cart = buy.findViewById<ImageView>(R.id.cartIcon)!!
        BuyRun.shows(buy, "Brickell", "New to the studio")
        AppRun.waitFor("the empty cart's tap") { cart.hasOnClickListeners() }
        // An empty cart's icon is a plain drawable; the badged full-cart icon is a LayerDrawable,
        // which the wait below looks for.
        assertTrue(cart.drawable !is LayerDrawable)
        cart.performClick()
        BuyRun.shows(buy, "Your cart is empty.")
        // the location picker: Wynwood reloads the sections and products, and its cart shows full
        buy.findViewById<TextView>(R.id.selectedLocationName)!!.performClick()
        ScheduleRun.choose(buy, "BuyLocationSelect", "Miami", "Wynwood")
        AppRun.waitFor("Wynwood's full cart") { cart.drawable is LayerDrawable }
        BuyRun.shows(buy, "Wynwood", "New to the studio", "Intro Offer: 3 Classes")
        cart.performClick()
        // With a line in the cart, the tap starts the buy flow; only the started intent is
        // checked, and the activity is not brought up.
        assertEquals(BuyFlowActivity::class.java.name, AppRun.started(buy).component!!.className)
    }
}
