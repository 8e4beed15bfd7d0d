/*
 * Opens Payment Options from Maria's account tab. It checks the active memberships and credits in
 * screen order, and that the expired intro offer is left out. It also checks that Buy More starts
 * BuyActivity.
 */
package com.caldano.gritty

import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.about.AccountPaymentOptionsFragment
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MembershipsAndCreditsTest {

    @Test
    fun listsActiveMembershipsAndCreditsLeftAndBuyMoreOpensBuy() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.accountPaymentOptions, AccountPaymentOptionsFragment::class.java).requireView()
        AppRun.waitFor("the memberships and credits") { texts(screen).contains("Buy More") }
        assertEquals(listOf("Memberships", "8 Classes a Month", "ACTIVE", "5/8 usages remaining", "Credits", "10 Class Pack",
            "4/10 usages remaining"), texts(screen).drop(1).take(7))
        // drop(9) skips one more text after the first credit's usages and reads the Single Class
        // entry.
        assertEquals(listOf("Single Class", "1/1 usages remaining", "Guest usages allowed"), texts(screen).drop(9).take(3))
        // the expired intro offer is not listed
        assertFalse(texts(screen).contains("Intro Offer: 3 Classes"))
        tap(screen, "Buy More")
        assertEquals(BuyActivity::class.java.name, AppRun.started(account).component!!.className)
    }
}
