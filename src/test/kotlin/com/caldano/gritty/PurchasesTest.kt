package com.caldano.gritty

import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.AccountScreens.top
import com.caldano.gritty.about.AccountPurchasesFragment
import com.caldano.gritty.about.AllPurchasesFragment
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PurchasesTest {
    /** The next test class finds the server as seeded. */
    @After
    fun seedBack() {
        AppRun.fresh()
    }

    @Test
    fun pendingAndCompletedOrdersAreGroupedByStatus() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.accountPurchases, AccountPurchasesFragment::class.java).requireView()
        AppRun.waitFor("both sections") { texts(screen).contains("Order #SO-901") }
        val shown = texts(screen)
        // the deferred order only under Pending, the completed ones only under Completed, newest first
        assertEquals(listOf("Pending", "Completed"), shown.filter { it == "Pending" || it == "Completed" }.distinct())
        val completedAt = shown.lastIndexOf("Completed")
        assertEquals(listOf("Order #SO-902"), shown.take(completedAt).filter { it.startsWith("Order #") })
        assertEquals(listOf("Order #SO-903", "Order #SO-901"), shown.drop(completedAt).filter { it.startsWith("Order #") })
        // two orders a section: no View All yet
        assertFalse(shown.contains("View All"))
    }

    @Test
    fun viewAllPagesThroughTheCompletedOrders() {
        AppRun.fresh()
        // 33 more completed orders (a single class each, paid with the saved Visa), 35 in all: two pages of 30
        val token = AppRun.token("maria@sofit305.example", "sweat2024")
        repeat(33) {
            AppRun.api(token, "POST", "locations/1/cart/add_product_listing", """{"product_listing_id": "301", "quantity": 1}""")
            val total = AppRun.api(token, "GET", "locations/1/cart")!!["total"].asString
            AppRun.api(token, "POST", "locations/1/cart/checkout",
                """{"payments": [{"payment_method_type": "card", "amount": "$total", "payment_method": {"id": "501"}}]}""")
        }
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.accountPurchases, AccountPurchasesFragment::class.java).requireView()
        AppRun.waitFor("the completed count") { texts(screen).contains("Completed (35)") }
        assertTrue(texts(screen).contains("Pending"))
        tap(screen, "Completed (35)")
        AppRun.waitFor("all purchases") { top(account) is AllPurchasesFragment && (top(account)!!.view?.let { orders(it) } ?: 0) > 0 }
        val list = AppRun.find(top(account)!!.requireView()) { it is RecyclerView } as RecyclerView
        assertEquals(30, orders(list))
        // scrolled to its end, the list asks for the next page and appends it: all 35, ending with the oldest order
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppRun.waitFor("the second page") { orders(list) != 30 }
        assertEquals(35, orders(list))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppRun.waitFor("the oldest order") { texts(list).contains("Order #SO-901") }
        assertFalse(texts(list).contains("Order #SO-902"))
    }

    /** How many orders the list holds (an order's card ends with its number row). */
    private fun orders(root: android.view.View): Int {
        val list = AppRun.find(root) { it is RecyclerView } as? RecyclerView ?: return 0
        val held = lib.components.adapter.ComponentAdapter::class.java.getDeclaredField("components").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (held.get(list.adapter) as List<lib.components.adapter.Component>).count { it.id.startsWith("Order Number") }
    }
}
