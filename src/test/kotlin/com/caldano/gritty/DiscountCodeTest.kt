/*
 * Drives checkout for a 10 Class Pack and tests discount codes end to end. An unknown code shows
 * the server's error message. A valid code is applied to the cart on the server and changes the
 * totals on screen. Removing the code puts the cart back to full price. Each screen change is
 * checked through BuyRun.shows, and each cart change is checked through the cart API with the
 * member's token.
 */
package com.caldano.gritty

import android.view.View
import android.widget.EditText
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DiscountCodeTest {

    @Test
    fun validCodeAppliesInvalidShowsTheServersErrorAndClearRemovesIt() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "10 Class Pack")
        BuyRun.addToCart(flow, "10 Class Pack")
        BuyRun.view<View>(flow, R.id.otherPaymentsRow).performClick()
        BuyRun.shows(flow, "Other Payments", "Discount Code")
        // Types a code and taps Apply, so each call is one attempt.
        fun apply(code: String) {
            BuyRun.view<EditText>(flow, R.id.discountCodeFiled).setText(code)
            BuyRun.view<View>(flow, R.id.applyDiscountButton).performClick()
        }
        apply("SAVEBIG")
        // The message is the server's reply to the unknown code.
        BuyRun.shows(flow, "This code is not valid.")
        // Typed in lower case, it shows as WELCOME10 both on screen and in the cart.
        apply("welcome10")
        // back at the checkout with the discount and the new total
        BuyRun.shows(flow, "Checkout", "WELCOME10", "-24.00", "Subtotal: 240.00", "Tax: 15.12", "Total: 231.12")
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        assertEquals("WELCOME10", AppRun.api(token, "GET", "locations/1/cart")!!.getAsJsonArray("discounts")[0].asJsonObject["code"].asString)
        BuyRun.view<View>(flow, R.id.otherPaymentsRow).performClick()
        BuyRun.shows(flow, "Welcome: 10% off")
        // The remove control is touched rather than clicked.
        AppRun.touch(BuyRun.view<View>(flow, R.id.removeDiscountCode))
        // Without the discount, 7% tax on 240.00 gives 256.80.
        BuyRun.shows(flow, "Checkout", "Subtotal: 240.00", "Total: 256.80")
        assertTrue(AppRun.api(token, "GET", "locations/1/cart")!!.getAsJsonArray("discounts").isEmpty)
    }
}
