package com.caldano.gritty

import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyPageTest {

    @Test
    fun buyTabShowsTheHomeLocationsSectionsAndProducts() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // Buy tab: the server's buy page for the home location (Brickell), its first section with its products
        val buy = AppRun.openTab(home, R.id.navigation_buy)
        assertEquals(BuyActivity::class.java, buy.javaClass)
        AppRun.waitFor("the buy page's sections and products") {
            AppRun.texts(buy).containsAll(listOf("Brickell", "New to the studio", "Intro Offer: 3 Classes", "Single Class"))
        }
        // the last section's (Shop) products, at the end of the list
        val sections = buy.findViewById<RecyclerView>(R.id.productSectionsView)!!
        sections.scrollToPosition(sections.adapter!!.itemCount - 1)
        AppRun.waitFor("the last section's products") {
            AppRun.texts(buy).containsAll(listOf("Studio Tee", "Grip Socks"))
        }
    }
}
