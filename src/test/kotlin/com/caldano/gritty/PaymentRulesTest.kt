/*
 * Checks two card rules through the UI. The card form refuses to save without a name and a postal
 * code, and the server's cards table shows nothing was added. A membership bought by a member
 * without a saved card forces the new card to be saved: the switch is shown on and can't be turned
 * off. The Screen helpers move between activities, and each open returns the next one.
 */
package com.caldano.gritty

import android.view.View
import android.widget.CompoundButton
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the card jobs rest on: the card form's own fields, and which card a cart needs. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {

    @Test
    fun aCardNeedsItsNameAndPostalCodeBeforeAnythingIsSent() {
        val server = AppRun.fresh()
        val account = AppRun.openTab(AppRun.signedInHome("maria@sofit305.example", "sweat2024"), R.id.navigation_account)
        val (_, form) = Screen.newCard(account)
        // The name is empty and the postal code is one space, and the asserted error shows that a
        // blank postal code counts as missing.
        Screen.card(form, "", "4242424242424242", 11, 2031, " ")
        Screen.tap(form, "Save Card")
        // The postal code is the later field, so its error is what the test waits for before
        // checking both.
        AppRun.waitFor("the fields' errors") { form.findViewById<MarianaTextInputLayout>(R.id.postalCodeForm)!!.error != null }
        assertEquals("This field is required.", form.findViewById<MarianaTextInputLayout>(R.id.fullNameForm)!!.error)
        assertEquals("This field is required.", form.findViewById<MarianaTextInputLayout>(R.id.postalCodeForm)!!.error)
        assertFalse(form.isFinishing)
        // Only the seeded cards 501 and 502 exist, so no save reached the server.
        assertEquals(setOf("501", "502"), AppRun.table(server, "cards").keys)
    }

    @Test
    fun aMembershipBoughtWithoutASavedCardNeedsTheNewCardSaved() {
        AppRun.fresh()
        // James holds no saved card, so his cart needs the new one.
        val buy = AppRun.openTab(AppRun.signedInHome("james@sofit305.example", "ride4fun"), R.id.navigation_buy)
        Screen.tap(buy, "8 Classes a Month")
        val (_, flow) = Screen.open(buy)
        Screen.tap(flow, "Add to Cart")
        Screen.tap(flow, "Add Payment Method")
        val (_, form) = Screen.open(flow)
        // the save switch shows on and can't be turned off
        AppRun.waitFor("the form") { "This card will be saved to your account." in Screen.texts(form) }
        val save = form.findViewById<CompoundButton>(R.id.saveCardSwitch)!!
        // Visible, checked and disabled together make the save compulsory.
        assertTrue(save.visibility == View.VISIBLE && save.isChecked && !save.isEnabled)
    }
}
