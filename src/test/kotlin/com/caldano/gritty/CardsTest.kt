package com.caldano.gritty

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.caldano.sofit305.R
import com.stripe.android.view.CardInputWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B6: cards at a legacy location, added from Account > Payment Methods, edited and deleted there. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {

    @Test
    fun addEditAndDeleteACardAtALegacyLocation() {
        val server = AppRun.fresh()
        val account = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_account)
        val (started, form) = Screen.newCard(account)
        // a number that fails its check digit, then an expiry in the past: the form shows the card's error and sends nothing
        Screen.card(form, "Maria Lopez", "4000056655665557", 11, 2031, "33130")
        Screen.tap(form, "Save Card")
        AppRun.waitFor("the bad number's error") { "Please enter a valid credit card." in Screen.texts(form) }
        AppRun.waitFor("the error to go") { "Please enter a valid credit card." !in Screen.texts(form) }
        Screen.card(form, "Maria Lopez", "4000056655665556", 1, 2021, "33130")
        Screen.tap(form, "Save Card")
        AppRun.waitFor("the bad expiry's error") { "Please enter a valid credit card." in Screen.texts(form) }
        assertEquals(2, AppRun.table(server, "cards").values.count { it["_member"].asString == "101" })
        // a good card is saved on the server for Brickell and shows in the list on return
        Screen.card(form, "Maria Lopez", "4000056655665556", 11, 2031, "33130")
        Screen.tap(form, "Save Card")
        AppRun.waitFor("the form to finish") { form.isFinishing }
        val card = AppRun.table(server, "cards").values.single { it["last_four"].asString == "5556" }
        assertEquals(listOf("Visa", "Maria Lopez", "33130", "11", "2031", "1"), listOf("card_type", "name", "postal_code", "expiration_month",
            "expiration_year").map { card[it].asString } + card["usage_locations"].asJsonArray[0].asJsonObject["id"].asString)
        Screen.back(account, started, form)
        Screen.show(account, "Visa ending in *5556")
        // edit: the name and postal code change on the server
        Screen.tap(account, "Visa ending in *5556")
        AppRun.waitFor("the card's details") { account.findViewById<EditText>(R.id.fullNameField)?.text.toString() == "Maria Lopez" }
        account.findViewById<EditText>(R.id.fullNameField)!!.setText("Maria Lopez Diaz")
        account.findViewById<EditText>(R.id.postalCodeField)!!.setText("33131")
        Screen.tap(account, "Update Card")
        AppRun.waitFor("the card updated on the server") { AppRun.table(server, "cards")[card["id"].asString]!!["name"].asString == "Maria Lopez Diaz" }
        assertEquals("33131", AppRun.table(server, "cards")[card["id"].asString]!!["postal_code"].asString)
        // delete: from the form, or from the list when the form has gone back to it
        AppRun.waitFor("the update to settle") { account.findViewById<View>(R.id.loadingWheel)?.visibility != View.VISIBLE }
        if ("Delete Card" !in Screen.texts(account)) Screen.tap(account, "Visa ending in *5556")
        Screen.tap(account, "Delete Card")
        AppRun.waitFor("the card deleted on the server") { card["id"].asString !in AppRun.table(server, "cards") }
        assertEquals(setOf("501", "502"), AppRun.table(server, "cards").keys)
    }

    @Test
    fun aOneTimeCardPaysOneCheckoutAtALegacyLocationAndIsNotSaved() {
        val server = AppRun.fresh()
        val buy = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_buy)
        Screen.tap(buy, "Single Class")
        val (_, flow) = Screen.open(buy)
        Screen.tap(flow, "Add to Cart")
        // her saved Visa is chosen; she adds a card for this purchase only instead
        Screen.tap(flow, "Visa ending in *4242")
        AppRun.waitFor("the payment methods") { flow.findViewById<View>(R.id.add_credit_card) != null }
        flow.findViewById<View>(R.id.add_credit_card)!!.performClick()
        val (formIntent, form) = Screen.open(flow)
        form.findViewById<android.widget.CompoundButton>(R.id.saveCardSwitch)!!.performClick()
        Screen.card(form, "Maria Lopez", "5555555555554444", 11, 2031, "33131")
        Screen.tap(form, "Add Card")
        AppRun.waitFor("the form to finish") { form.isFinishing }
        Screen.back(flow, formIntent, form)
        Screen.show(flow, "Mastercard ending in *4444")
        Screen.tap(flow, "Confirm Purchase")
        AppRun.waitFor("the purchase") { flow.isFinishing }
        val order = AppRun.table(server, "orders").values.last()
        assertEquals("Mastercard ending in 4444", order["payment_sources"].asJsonArray[0].asJsonObject["name"].asString)
        assertEquals(setOf("501", "502"), AppRun.table(server, "cards").keys)
    }

    @Test
    fun savingACardAtAStripeLocationGoesThroughASetupIntentAndShowsStripesFailure() {
        val server = AppRun.fresh()
        val account = AppRun.openTab(AppRun.signedInHome("james@sofit305.example", "ride4fun"), R.id.navigation_account)
        Screen.tap(account, "Payment Methods")
        Screen.tap(account, "Add a New Card")
        Screen.tap(account, "Miami")
        Screen.tap(account, "Wynwood")
        AppRun.waitFor("Wynwood picked") { Screen.checked(account) }
        Screen.touch(account, "OK")
        val (_, form) = Screen.open(account)
        Screen.card(form, "James Carter", "4242424242424242", 11, 2031, "33127")
        Screen.tap(form, "Save Card")
        // the server makes the set-up intent; Stripe, which is not here, answers through its relay activity
        AppRun.waitFor("the set-up intent") { AppRun.table(server, "setup_intents").isNotEmpty() }
        val (relayIntent, relay) = Screen.open(form)
        AppRun.waitFor("Stripe's answer") { relay.isFinishing }
        Screen.back(form, relayIntent, relay)
        AppRun.waitFor("Stripe's failure on the form") { Screen.texts(form).any { "Please check your internet connection" in it } }
        assertFalse(form.isFinishing)
        assertTrue(AppRun.table(server, "cards").values.none { it["_member"].asString == "102" })
    }
}

/** Finding, tapping and filling the screens' views the way a member does, and what the server holds. */
internal object Screen {
    fun roots(a: Activity): List<View> {
        val out = mutableListOf(a.window.decorView)
        fun frags(fm: FragmentManager) {
            for (f in fm.fragments) {
                (f as? DialogFragment)?.dialog?.window?.decorView?.let { out += it }
                if (f.isAdded) frags(f.childFragmentManager)
            }
        }
        (a as? FragmentActivity)?.let { frags(it.supportFragmentManager) }
        return out
    }

    private fun walk(root: View, visit: (View) -> Unit) {
        if (root.visibility != View.VISIBLE) return
        visit(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) walk(root.getChildAt(i), visit)
    }

    /** The texts the activity and its dialogs show. */
    fun texts(a: Activity): List<String> = roots(a).flatMap { AppRun.texts(it) }

    /** The view showing [text], on the top window first; a button showing it before a label. */
    private fun find(a: Activity, text: String): View? = roots(a).reversed().firstNotNullOfOrNull { r ->
        mutableListOf<View>().also { out -> walk(r) { if (it is TextView && it.text.toString() == text) out += it } }.let { l -> l.firstOrNull { it.hasOnClickListeners() } ?: l.firstOrNull() }
    }

    /** Whether a radio button on the screen or its dialogs is checked. */
    fun checked(a: Activity): Boolean =
        roots(a).any { r -> var hit = false; walk(r) { if (it is android.widget.RadioButton && it.isChecked) hit = true }; hit }

    /** Waits for [text], scrolling the lists row by row to bring it into view. */
    fun show(a: Activity, text: String) {
        var step = 0
        AppRun.waitFor("'$text' on screen") {
            find(a, text) != null || run {
                val lists = roots(a).flatMap { r -> mutableListOf<RecyclerView>().also { out -> walk(r) { if (it is RecyclerView) out += it } } }
                val total = lists.sumOf { it.adapter?.itemCount ?: 0 }
                if (total > 0) {
                    var k = step++ % total
                    for (rv in lists) { val n = rv.adapter?.itemCount ?: 0; if (k < n) { rv.scrollToPosition(k); break }; k -= n }
                }
                false
            }
        }
    }

    /** Taps [text]: the view nearest to it that the code gave a click listener. */
    fun tap(a: Activity, text: String) {
        show(a, text)
        fun bound(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bound(g.getChildAt(it)) } }
        var up: View? = find(a, text)
        var target: View? = null
        while (up != null && target == null) { target = bound(up); up = up.parent as? View }
        target!!.performClick()
    }

    /** Taps [text] as a finger does (a touch at its centre). */
    fun touch(a: Activity, text: String) {
        show(a, text)
        AppRun.touch(find(a, text)!!)
    }

    /** From the Account tab: Payment Methods, Add a New Card for Brickell; the card form it opens, with its intent. */
    fun newCard(account: Activity): Pair<Intent, Activity> {
        tap(account, "Payment Methods")
        tap(account, "Add a New Card")
        tap(account, "Miami")
        tap(account, "Brickell")
        AppRun.waitFor("Brickell picked") { checked(account) }
        Screen.touch(account, "OK")
        return open(account)
    }

    /** Brings up the activity [from] starts, stopping [from] as Android does; returns its intent and the activity. */
    fun open(from: Activity): Pair<Intent, Activity> {
        val intent = AppRun.started(from)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(from); callActivityOnStop(from) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return intent to Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Back in [to] from [child], which has finished: [to] started again, then the result, then resumed, as Android does. */
    fun back(to: Activity, intent: Intent, child: Activity, result: Boolean = true) {
        InstrumentationRegistry.getInstrumentation().run { callActivityOnRestart(to); callActivityOnStart(to) }
        if (result) shadowOf(to).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to)
    }

    /** Fills the card form, once its button is bound: name, the card widget's number, expiry and CVC, the postal code. */
    fun card(form: Activity, name: String, number: String, month: Int, year: Int, postalCode: String) {
        AppRun.waitFor("the form's button") { form.findViewById<View>(R.id.submitCreditCardActionButton)?.hasOnClickListeners() == true }
        form.findViewById<EditText>(R.id.fullNameField)!!.setText(name)
        form.findViewById<CardInputWidget>(R.id.cardInputWidget)!!.apply { setCardNumber(number); setExpiryDate(month, year); setCvcCode("123") }
        form.findViewById<EditText>(R.id.postalCodeField)!!.setText(postalCode)
    }
}
