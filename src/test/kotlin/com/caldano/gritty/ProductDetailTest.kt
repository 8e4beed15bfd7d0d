/*
 * Robolectric tests of the buy flow's product and add-on screens, each starting from a freshly
 * seeded server through AppRun.fresh(). Each test drives the UI through the BuyRun and AppRun
 * helpers, then reads the server's cart over the API with Maria's token to check what the taps
 * stored. The gift-card test checks the app's own blank-field messages before the server rejects a
 * bad address. The add-ons test starts BuyFlowActivity directly with an AddOnsPage and picks a
 * variant and a quantity in dialogs.
 */
package com.caldano.gritty

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ProductDetailTest {

    @Test
    fun productShowsItsDetailsAndAddToCartPutsTheLineInTheServersCartAndOpensCheckout() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "10 Class Pack")
        // the price and the product's attributes
        BuyRun.shows(flow, "$240.00", "Expires In", "6 Months", "Add to Cart")
        BuyRun.addToCart(flow, "10 Class Pack")
        // The total of 256.80 is the 240.00 subtotal plus 16.80, which is seven percent of it.
        BuyRun.shows(flow, "Qty: 1", "Subtotal: 240.00", "Total: 256.80")
        // A new token is fetched for the API call. The !! fails the test if the cart request gives
        // back nothing.
        val cart = AppRun.api(AppRun.token("maria@sofit305.example", "sweat2024"), "GET", "locations/1/cart")!!
        val lines = cart.getAsJsonArray("line_items")
        assertEquals(1, lines.size())
        assertEquals("10 Class Pack", lines[0].asJsonObject["variant"].asJsonObject["name"].asString)
        // The quantity is read with asString, so the check passes whether the server sends the
        // number 1 or the string "1".
        assertEquals("1", lines[0].asJsonObject["quantity"].asString)
    }

    @Test
    fun giftCardNeedsTheRecipientsNameAndEmail() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "E-Gift Card")
        // The same button is clicked for every attempt below, and each click re-reads the fields
        // as they stand at that moment.
        val add = BuyRun.view<View>(flow, R.id.button)
        // the app checks the email, then the name, before anything goes to the server
        add.performClick()
        // With both fields empty, the email message comes first; the name message only appears
        // once an email is filled in.
        BuyRun.shows(flow, "Recipient email may not be blank.")
        BuyRun.view<EditText>(flow, R.id.edit_text_recipient_email).setText("ana@example.com")
        add.performClick()
        BuyRun.shows(flow, "Recipient name may not be blank.")
        // the server checks the address
        BuyRun.view<EditText>(flow, R.id.edit_text_recipient_name).setText("Ana")
        BuyRun.view<EditText>(flow, R.id.edit_text_recipient_email).setText("ana-at-example")
        add.performClick()
        BuyRun.shows(flow, "Enter the recipient's email address.")
        BuyRun.view<EditText>(flow, R.id.edit_text_recipient_name).setText("Ana")
        BuyRun.view<EditText>(flow, R.id.edit_text_recipient_email).setText("ana@example.com")
        BuyRun.view<EditText>(flow, R.id.edit_text_gift_card_message).setText("Happy birthday")
        BuyRun.addToCart(flow, "E-Gift Card")
        BuyRun.shows(flow, "Recipient Email: ana@example.com")
        // Reading line_items[0] relies on the cart holding only the gift card, since the server
        // was reseeded at the start of this test.
        val line = AppRun.api(AppRun.token("maria@sofit305.example", "sweat2024"), "GET", "locations/1/cart")!!
            .getAsJsonArray("line_items")[0].asJsonObject["gift_card_options"].asJsonObject
        assertEquals("Ana", line["recipient_name"].asString)
        assertEquals("ana@example.com", line["recipient_email"].asString)
    }

    @Test
    fun addOnsVariantAndQuantityArePickedInTheirDialogsWithinTheStock() {
        AppRun.fresh()
        AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        // This picks the first upcoming reservation that offers add-ons. first throws if the seed
        // data has none, which fails the test.
        val res = AppRun.api(token, "GET", "me/reservations?is_upcoming=true")!!.getAsJsonArray("results")
            .map { it.asJsonObject }.first { it["are_add_ons_available"].asBoolean }
        val rid = res["id"].asString
        // the add-ons shop of the reservation, as its details screen starts it
        val flow = Robolectric.buildActivity(BuyFlowActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BuyFlowActivity::class.java)
            .putExtra("buyFlowInitStateKey", BuyNavigationPage.AddOnsPage(rid, res["class_session"].asJsonObject["location"].asJsonObject["id"].asString)))
            .setup().get()
        BuyRun.shows(flow, "Smoothie")
        AppRun.tap(flow.window.decorView, "Smoothie")
        BuyRun.shows(flow, "Flavor", "Choose One", "Quantity")
        // the flavour from the variant dialog sets the price
        AppRun.tap(flow.window.decorView, "Flavor")
        AppRun.tap(BuyRun.dialog().window!!.decorView, "Mango")
        // The price on the button only appears once a flavour is chosen from the variant dialog.
        BuyRun.shows(flow, "Mango", "Add to Cart · $7.50")
        // more than the stock: the server's limit
        fun quantity(n: String) {
            BuyRun.view<View>(flow, R.id.label_qty_amount).performClick()
            AppRun.tap(BuyRun.dialog().window!!.decorView, n)
            BuyRun.shows(flow, n)
        }
        // Five is more than the three in stock, so the add is refused with the server's limit
        // message and nothing is added.
        quantity("5")
        BuyRun.view<View>(flow, R.id.button).performClick()
        BuyRun.shows(flow, "Only 3 left in stock.")
        // Two is within the stock of three, so this add goes through.
        quantity("2")
        BuyRun.view<View>(flow, R.id.button).performClick()
        BuyRun.shows(flow, "Add-on added to cart.")
        // Add-ons land in the reservation's own cart, not in the location cart the other tests
        // read.
        val line = AppRun.api(token, "GET", "me/reservations/$rid/cart")!!.getAsJsonArray("line_items")[0].asJsonObject
        assertEquals("3142", line["variant"].asJsonObject["id"].asString)
        assertEquals("2", line["quantity"].asString)
    }
}
