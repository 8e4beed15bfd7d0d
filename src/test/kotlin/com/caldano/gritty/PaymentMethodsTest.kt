/*
 * Drives Maria's Payment Methods screen from the account tab. It covers the listed cards and
 * balance, the balance switch as stored on the server, and gift card codes both bad and good. It
 * also covers the studio choice before adding a card, and the edit form of a saved card. The
 * methods helper opens the screen and waits for its last row, so each test starts from a loaded
 * list. Server checks read AppRun.table with the server that AppRun.fresh() returns.
 */
package com.caldano.gritty

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.caldano.gritty.AccountScreens.dialog
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.AccountScreens.top
import com.caldano.gritty.AccountScreens.window
import com.caldano.gritty.about.AccountPaymentMethodsFragment
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.buy.OtherPaymentsFragment
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PaymentMethodsTest {
    /** The next test class finds the server as seeded. */
    @After
    fun seedBack() {
        // The switch change and the gift card redemption change server data, so it is reseeded
        // after every test.
        AppRun.fresh()
    }

    @Test
    fun listsCardsAndBalanceAndSavesTheBalanceSwitch() {
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = methods(account)
        assertTrue(texts(screen).containsAll(listOf("Visa ending in *4242", "Expires 08/2030", "Mastercard ending in *5454",
            "Add a New Card", "Account Balance", "$40.00", "Redeem a Gift Card", "Apply balance to upcoming charges")))
        // find returns the first match, and the balance switch is taken as the screen's only
        // CompoundButton.
        val switch = AppRun.find(screen) { it is CompoundButton } as CompoundButton
        assertEquals(false, switch.isChecked)
        switch.performClick()
        // The confirmation snackbar is waited for before the member row is read, so the update has
        // reached the server.
        AccountScreens.snackbar(account, "Your settings have been updated.")
        // Members row "101" is the signed-in Maria.
        assertTrue(AppRun.table(server, "members")["101"]!!["is_balance_used_for_fees"].asBoolean)
    }

    @Test
    fun aGiftCardCodeAddsToTheBalanceAndABadOneShowsItsError() {
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        tap(methods(account), "Redeem a Gift Card")
        // The form is read only once its fragment is on top and resumed, so its view exists.
        AppRun.waitFor("the gift card form") { top(account) is OtherPaymentsFragment && top(account)!!.isResumed }
        val form = top(account)!!.requireView()
        form.findViewById<EditText>(R.id.giftCardField)!!.setText("GIFT-9999")
        form.findViewById<View>(R.id.applyGiftCardButton)!!.performClick()
        // The bad code leaves the form open, so the same field is reused for the good code.
        AccountScreens.snackbar(account, "This gift card code is not valid.")
        form.findViewById<EditText>(R.id.giftCardField)!!.setText("GIFT-2500")
        form.findViewById<View>(R.id.applyGiftCardButton)!!.performClick()
        AccountScreens.snackbar(account, "Gift card redeemed.")
        // The seeded $40.00 plus the GIFT-2500 card gives the $65.00 shown once the screen returns
        // to Payment Methods.
        AppRun.waitFor("the balance back on Payment Methods") { top(account) is AccountPaymentMethodsFragment && texts(top(account)!!.requireView()).contains("$65.00") }
        // The 0.001 delta allows for rounding in the double comparison.
        assertEquals(65.0, AppRun.table(server, "members")["101"]!!["_balance"].asDouble, 0.001)
        // _redeemed_by marks the gift card as used, so the same code can be told apart from an
        // unredeemed one.
        assertTrue(AppRun.table(server, "gift_cards")["GIFT-2500"]!!.has("_redeemed_by"))
    }

    @Test
    fun addAndEditCardOpenTheCardScreens() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        tap(methods(account), "Add a New Card")
        // Add a New Card first asks for a studio through the location picker dialog.
        val studios = window(dialog(account, LocationSelectDialogFragment::class.java).requireDialog())
        AppRun.waitFor("the regions") { texts(studios).contains("Miami") }
        tap(studios, "Miami")
        AppRun.waitFor("Miami's studios") { texts(studios).contains("Brickell") }
        tap(studios, "Brickell")
        // OK is pressed only after a RadioButton shows checked, so the studio choice has
        // registered.
        AppRun.waitFor("Brickell checked") { texts(studios).isNotEmpty() && AppRun.find(studios) { it is android.widget.RadioButton && it.isChecked } != null }
        AppRun.touch(AppRun.textView(studios, "OK")!!)
        assertEquals(CreditCardFormActivity::class.java.name, AppRun.started(account).component!!.className)
        // a saved card opens its edit form
        val screen = top(account)!!.requireView()
        val card = AppRun.textView(screen, "Visa ending in *4242")!!
        var row = card
        // findViewById also searches the view's children, so the loop climbs parents from the card
        // label until it reaches the row that holds the click area.
        while (row.findViewById<View>(R.id.payment_select_click_area) == null) row = row.parent as View
        row.findViewById<View>(R.id.payment_select_click_area)!!.performClick()
        AppRun.waitFor("the card's edit form") { top(account) is CreditCardFormFragment }
    }

    /**
     * Opens Payment Methods and returns its view once the last row, the balance switch label, is
     * shown.
     */
    private fun methods(account: FragmentActivity): View {
        val screen = open(account, R.id.accountPaymentMethods, AccountPaymentMethodsFragment::class.java).requireView()
        AppRun.waitFor("the payment methods") { texts(screen).contains("Apply balance to upcoming charges") }
        return screen
    }
}
