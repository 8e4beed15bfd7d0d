package com.caldano.gritty

import android.view.View
import android.widget.EditText
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        BuyRun.shows(flow, "Qty: 1", "Subtotal: 240.00", "Total: 256.80")
        val cart = BuyRun.get(BuyRun.token("maria@sofit305.example", "sweat2024"), "locations/1/cart")
        val lines = cart.getAsJsonArray("line_items")
        assertEquals(1, lines.size())
        assertEquals("10 Class Pack", lines[0].asJsonObject["variant"].asJsonObject["name"].asString)
        assertEquals("1", lines[0].asJsonObject["quantity"].asString)
    }

    @Test
    fun giftCardNeedsTheRecipientsNameAndEmail() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "E-Gift Card")
        val add = BuyRun.view<View>(flow, R.id.button)
        // the app checks the email, then the name, before anything goes to the server
        add.performClick()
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
        val line = BuyRun.get(BuyRun.token("maria@sofit305.example", "sweat2024"), "locations/1/cart")
            .getAsJsonArray("line_items")[0].asJsonObject["gift_card_options"].asJsonObject
        assertEquals("Ana", line["recipient_name"].asString)
        assertEquals("ana@example.com", line["recipient_email"].asString)
    }
}
