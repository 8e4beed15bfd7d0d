package com.caldano.gritty

import android.app.Activity
import android.widget.CompoundButton
import com.caldano.gritty.payment.Outcome
import com.caldano.gritty.payment.PaymentOutcomeChannel
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import studio.server.StudioServer

/** B7: at a Stripe location (Wynwood) a new card pays through a payment intent and Stripe, which is not here. */
@RunWith(RobolectricTestRunner::class)
class StripeCheckoutTest {

    /** James puts a Single Class in Wynwood's cart, adds a card for this purchase only and confirms; Stripe's relay comes up. */
    private fun payWithANewCard(server: StudioServer): Triple<Activity, android.content.Intent, Activity> {
        val buy = AppRun.openTab(AppRun.signedInHome("james@sofit305.example", "ride4fun"), R.id.navigation_buy)
        Screen.tap(buy, "Single Class")
        val (_, flow) = Screen.open(buy)
        Screen.tap(flow, "Add to Cart")
        Screen.tap(flow, "Add Payment Method")
        val (formIntent, form) = Screen.open(flow)
        form.findViewById<CompoundButton>(R.id.saveCardSwitch)!!.performClick()
        Screen.card(form, "James Carter", "4242424242424242", 11, 2031, "33127")
        Screen.tap(form, "Add Card")
        AppRun.waitFor("the card form to finish") { form.isFinishing }
        Screen.back(flow, formIntent, form)
        Screen.tap(flow, "Confirm Purchase")
        // the server makes the payment intent over the whole total; the card goes to Stripe
        AppRun.waitFor("the payment intent") { AppRun.table(server, "intents").isNotEmpty() }
        assertEquals(29.96, AppRun.table(server, "intents").values.single()["amount"].asDouble, 0.001)
        val (relayIntent, relay) = Screen.open(flow)
        return Triple(flow, relayIntent, relay)
    }

    @Test
    fun stripeCannotBeReachedSoThePaymentFailsAndNoOrderIsMade() {
        val server = AppRun.fresh()
        val (flow, relayIntent, relay) = payWithANewCard(server)
        AppRun.waitFor("Stripe's relay to answer") { relay.isFinishing }
        Screen.back(flow, relayIntent, relay)
        AppRun.waitFor("the payment failure") { Screen.texts(flow).any { "Please check your internet connection" in it } }
        assertFalse(flow.isFinishing)
        assertEquals(setOf("901", "902", "903"), AppRun.table(server, "orders").keys)
        assertTrue(AppRun.table(server, "cards").values.none { it["_member"].asString == "102" })
    }

    @Test
    fun whenStripeSucceedsThePaymentStatusCompletesTheOrder() {
        val server = AppRun.fresh()
        val (flow, relayIntent, relay) = payWithANewCard(server)
        // Stripe's part, played by the test: the intent is paid, and the app hears so from Stripe (in place of its relay's answer)
        Screen.back(flow, relayIntent, relay, result = false)
        server.paymentSucceeded(AppRun.table(server, "intents").keys.single())
        val stripe = (flow as BuyFlowActivity).stripeManager
        (stripe.javaClass.getDeclaredField("paymentOutcomeChannel").apply { isAccessible = true }.get(stripe) as PaymentOutcomeChannel)
            .send(Outcome.EmptyOutcome)
        AppRun.waitFor("the purchase to complete") { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(flow).resultCode)
        val order = AppRun.table(server, "orders").values.single { it["_member"].asString == "102" }
        assertEquals("Single Class", order["order_lines"].asJsonArray[0].asJsonObject["product_name"].asString)
        assertEquals("Card (Stripe)", order["payment_sources"].asJsonArray[0].asJsonObject["name"].asString)
        assertTrue(AppRun.table(server, "credits").values.any { it["_member"].asString == "102" && it["name"].asString == "Single Class" })
    }
}
