/*
 * Checks two checkout rules against the server. Turning on the balance makes the balance pay its
 * share and the saved card pay the rest, and the balance ends at zero. A membership's quantity
 * can't rise above 1: the server refuses, the screen shows its error and the quantity stays at 1.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the checkout rests on: how the total splits between the balance and a card, and the cart's quantity limits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CheckoutRulesTest {

    @Test
    fun theBalancePaysItsShareAndTheCardTheRest() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "10 Class Pack")
        BuyRun.addToCart(flow, "10 Class Pack")
        BuyRun.view<View>(flow, R.id.accountBalanceSwitch).performClick()
        // Total 256.80 less the $40.00 balance leaves $216.80 for the saved Visa.
        BuyRun.shows(flow, "Total: 256.80", "Your balance: $40.00 · To pay: $216.80", "Visa ending in *4242", "Confirm Purchase")
        BuyRun.view<View>(flow, R.id.primaryButton).performClick()
        AppRun.waitFor("the buy flow finished") { flow.isFinishing }
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        val paid = AppRun.api(token, "GET", "me/orders")!!.getAsJsonArray("results")[0].asJsonObject.getAsJsonArray("payment_sources")
            .associate { it.asJsonObject["name"].asString to it.asJsonObject["amount_paid"].asString }
        // Each payment source is keyed by name, so the order must hold exactly these two with
        // these amounts.
        assertEquals(mapOf("Visa ending in 4242" to "216.80", "Account Balance" to "40.00"), paid)
        // The whole balance is used, so it reads 0 within 0.001.
        assertEquals(0.0, AppRun.api(token, "GET", "me/account")!!.getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble, 0.001)
    }

    @Test
    fun aMembershipIsBoughtOneAtATime() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "8 Classes a Month")
        BuyRun.addToCart(flow, "8 Classes a Month")
        BuyRun.view<View>(flow, R.id.button_quantity).performClick()
        AppRun.tap(BuyRun.dialog().window!!.decorView, "2")
        // The server's refusal shows as the app's general network error, and the quantity falls
        // back to 1.
        BuyRun.shows(flow, "Uh Oh. It looks like a network error occurred.", "Qty: 1")
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        // The server's cart still holds quantity 1, so the refused change was not stored.
        assertEquals("1", AppRun.api(token, "GET", "locations/1/cart")!!.getAsJsonArray("line_items")[0].asJsonObject["quantity"].asString)
    }
}
