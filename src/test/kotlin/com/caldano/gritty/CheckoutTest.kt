/*
 * Takes two members through a purchase from the product's details. In the first, the saved
 * Mastercard is picked from the payment methods, and the test checks the order, the result code
 * and the new pack among Home's passes. In the second, a member with no card or balance redeems a
 * gift card and lets the balance pay the whole total, leaving no card source. Each test reads the
 * order back over the API with a new token after the buy flow finishes.
 */
package com.caldano.gritty

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CheckoutTest {

    @Test
    fun savedCardPaysMakesAnOrderAndGrantsTheCredits() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "10 Class Pack")
        BuyRun.addToCart(flow, "10 Class Pack")
        // the saved card chosen from the payment methods
        BuyRun.shows(flow, "Visa ending in *4242")
        BuyRun.view<View>(flow, R.id.paymentMethodRow).performClick()
        BuyRun.shows(flow, "Mastercard ending in *5454")
        // The text view lies inside the row; the loop climbs its parents until it reaches the one
        // that holds the row's click area.
        var row = AppRun.textView(flow.window.decorView, "Mastercard ending in *5454")!!
        while (row.findViewById<View>(R.id.payment_select_click_area) == null) row = row.parent as View
        row.findViewById<View>(R.id.payment_select_click_area)!!.performClick()
        // The row is looked up again on each poll, because the list can rebind its views after the
        // click.
        AppRun.waitFor("the Mastercard checked") {
            row = AppRun.textView(flow.window.decorView, "Mastercard ending in *5454")!!
            while (row.findViewById<View>(R.id.icon_check_mark) == null) row = row.parent as View
            row.findViewById<View>(R.id.icon_check_mark)!!.visibility == View.VISIBLE
        }
        // Back from the payment methods returns to the checkout, which should now show the
        // Mastercard.
        @Suppress("DEPRECATION") flow.onBackPressed()
        BuyRun.shows(flow, "Checkout", "Mastercard ending in *5454", "Confirm Purchase")
        BuyRun.view<View>(flow, R.id.primaryButton).performClick()
        AppRun.waitFor("the buy flow finished") { flow.isFinishing }
        // The buy flow finishes with RESULT_OK after a successful purchase.
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        val order = AppRun.api(token, "GET", "me/orders")!!.getAsJsonArray("results")[0].asJsonObject
        assertEquals("256.80", order["total"].asString)
        assertEquals("Mastercard ending in 5454", order.getAsJsonArray("payment_sources")[0].asJsonObject["name"].asString)
        // the credits granted: Home's passes (Account's memberships and credits) list the new pack
        val home = AppRun.openTab(BuyRun.buyTab, R.id.navigation_home)
        BuyRun.shows(home, "You have passes available.")
        AppRun.tap(home.window.decorView, "View Passes")
        val passes = AppRun.next<Activity>(home)
        // A new 10-class pack shows all 10 usages left.
        BuyRun.shows(passes, "Memberships & Credits", "10/10 usages remaining")
    }

    @Test
    fun aBalanceCoveringTheTotalNeedsNoCard() {
        AppRun.fresh()
        // James (Wynwood, a Stripe location) has no card and no balance
        val flow = BuyRun.productDetails("james@sofit305.example", "ride4fun", "Grip Socks")
        // BuyRun.addToCart is not used here: it waits for "Confirm Purchase", which this checkout
        // shows only once the balance covers the total.
        BuyRun.view<View>(flow, R.id.button).performClick()
        BuyRun.shows(flow, "Checkout", "Grip Socks", "Total: 14.98", "Add Payment Method", "Add a payment method to complete your purchase.")
        // a $25 gift card redeemed in Other Payments becomes his balance
        BuyRun.view<View>(flow, R.id.otherPaymentsRow).performClick()
        BuyRun.shows(flow, "Other Payments", "Gift Card")
        BuyRun.view<EditText>(flow, R.id.giftCardField).setText("GIFT-2500")
        BuyRun.view<View>(flow, R.id.applyGiftCardButton).performClick()
        BuyRun.shows(flow, "Checkout", "Account Balance $25.00")
        BuyRun.view<View>(flow, R.id.accountBalanceSwitch).performClick()
        // 14.98 is less than 25.00, so nothing is left to pay and the purchase can be confirmed.
        BuyRun.shows(flow, "Your balance: $25.00 · To pay: $0.00", "Confirm Purchase")
        BuyRun.view<View>(flow, R.id.primaryButton).performClick()
        AppRun.waitFor("the buy flow finished") { flow.isFinishing }
        val token = AppRun.token("james@sofit305.example", "ride4fun")
        val order = AppRun.api(token, "GET", "me/orders")!!.getAsJsonArray("results")[0].asJsonObject
        val sources = order.getAsJsonArray("payment_sources")
        // The balance paid everything, so there is a single payment source.
        assertEquals(1, sources.size())
        assertEquals("Account Balance", sources[0].asJsonObject["payment_type"].asString)
        assertEquals("14.98", sources[0].asJsonObject["amount_paid"].asString)
        // 25.00 − 14.98 = 10.02 remains on the balance.
        assertEquals(10.02, AppRun.api(token, "GET", "me/account")!!.getAsJsonArray("account_balance")[0].asJsonObject["amount"].asDouble, 0.001)
    }
}
