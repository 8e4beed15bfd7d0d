/*
 * Checks that the checkout screen and the server's cart stay in step as the quantity changes, the
 * balance is applied and the line is removed. The numbers follow from the price: 28.00 for each
 * class and tax of 1.96 (7%). Three classes give 84.00 plus 5.88, so 89.88, and the $40.00 balance
 * leaves 49.88.
 */
package com.caldano.gritty

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CartTest {

    @Test
    fun quantityBalanceAndRemoveUpdateTheCart() {
        AppRun.fresh()
        val flow = BuyRun.productDetails("maria@sofit305.example", "sweat2024", "Single Class")
        BuyRun.addToCart(flow, "Single Class")
        BuyRun.shows(flow, "Qty: 1", "Subtotal: 28.00", "Tax: 1.96", "Total: 29.96")
        // quantity 3 from the quantity dialog: the server's cart sums it
        BuyRun.view<View>(flow, R.id.button_quantity).performClick()
        // The quantity dialog is the latest one shown, and its "3" is tapped within its own
        // window.
        AppRun.tap(BuyRun.dialog().window!!.decorView, "3")
        BuyRun.shows(flow, "Qty: 3", "Subtotal: 84.00", "Tax: 5.88", "Total: 89.88")
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        // A new token reads the cart from the server, so the check shows that the quantity reached
        // the server and not just the screen.
        assertEquals("3", AppRun.api(token, "GET", "locations/1/cart")!!.getAsJsonArray("line_items")[0].asJsonObject["quantity"].asString)
        // the member's $40 balance comes off what is left to pay
        BuyRun.shows(flow, "Account Balance $40.00", "Your balance: $40.00 · To pay: 89.88")
        BuyRun.view<View>(flow, R.id.accountBalanceSwitch).performClick()
        // 89.88 − 40.00 = 49.88 once the switch is on.
        BuyRun.shows(flow, "Your balance: $40.00 · To pay: $49.88")
        // removing the last line empties the server's cart and leaves the checkout
        AppRun.touch(BuyRun.view<View>(flow, R.id.button_remove_line_item))
        (BuyRun.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        BuyRun.shows(flow, "Product Details", "Single Class")
        // With its one line removed, the cart is empty on the server and the flow is back at the
        // product's details.
        assertTrue(AppRun.api(token, "GET", "locations/1/cart")!!.getAsJsonArray("line_items").isEmpty)
    }
}
