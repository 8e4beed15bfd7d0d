package com.caldano.gritty

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** B9: the add-ons shop of a reserved class, buying one for it, and the class's purchased add-ons (cancel one). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AddOnsTest {

    /** Opens the reservation details of Home's class row showing [name]. */
    private fun details(home: Activity, name: String): Pair<Intent, Activity> {
        Screen.show(home, name)
        val list = home.findViewById<RecyclerView>(R.id.homePageListView)!!
        var row: View = ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        while (row.parent !== list) row = row.parent as View
        row.findViewById<View>(R.id.class_component_clickable_area)!!.performClick()
        return Screen.open(home)
    }

    @Test
    fun buyAnAddOnForAReservationThenCancelIt() {
        val server = AppRun.fresh()
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // Maria's HIIT Circuit at Brickell, in a quarter of an hour: the add-ons shop of the class's studio
        val (detailsIntent, details) = details(home, "HIIT Circuit")
        AppRun.waitFor("the reservation's details") { "Buy an Add-On" in Screen.texts(details) }
        details.findViewById<View>(R.id.label_add_ons_title)!!.performClick()
        val (shopIntent, shop) = Screen.open(details)
        AppRun.waitFor("the add-ons") { Screen.texts(shop).containsAll(listOf("Shoe Rental", "Towel", "Cold Brew", "Water")) }
        // a towel goes to the reservation's cart, and the cart's checkout pays it with the saved card
        Screen.tap(shop, "Towel")
        Screen.tap(shop, "Add to Cart · $2.00")
        AppRun.waitFor("the add-on in the cart") { "Add-on added to cart." in Screen.texts(shop) }
        // tapped once the icon shows the full cart (the badged layer list), as a member does
        val cartIcon = shop.findViewById<ImageButton>(R.id.cartIcon)!!
        AppRun.waitFor("the full cart icon") { cartIcon.drawable is LayerDrawable }
        cartIcon.performClick()
        Screen.tap(shop, "Confirm Purchase")
        AppRun.waitFor("the purchase") { shop.isFinishing }
        val reservation = AppRun.table(server, "reservations").values.single { it["_member"].asString == "101" && it["_class"].asString == "geo-now" }["id"].asString
        val order = AppRun.table(server, "orders").values.single { it["_reservation"]?.takeIf { r -> !r.isJsonNull }?.asString == reservation }
        assertEquals("Towel", order["order_lines"].asJsonArray[0].asJsonObject["product_name"].asString)
        // the class's details, opened again, list the order under its add-ons; cancelling it cancels it on the server
        Screen.back(details, shopIntent, shop)
        details.finish()
        Screen.back(home, detailsIntent, details)
        val (_, again) = details(home, "HIIT Circuit")
        Screen.tap(again, "Add-Ons (1)")
        AppRun.waitFor("the purchased add-ons") { Screen.texts(again).containsAll(listOf("Towel", "$2.14", "Cancel Order")) }
        Screen.tap(again, "Cancel Order")
        AppRun.waitFor("the cancel question") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor("the order cancelled on the server") { AppRun.table(server, "orders")[order["id"].asString]!!["status"].asString == "Cancelled" }
        AppRun.waitFor("the cancelled order to leave the list") { "Cancel Order" !in Screen.texts(again) }
    }
}
