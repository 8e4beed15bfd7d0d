/*
 * Signs Maria in, opens the Account tab and checks that all eight menu rows show, in the menu's
 * order.
 */
package com.caldano.gritty

import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    @Test
    fun accountTabListsItsRows() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        val account = AppRun.openTab(home, R.id.navigation_account)
        assertEquals(AccountActivity::class.java, account.javaClass)
        val rows = listOf(
            "Personal Information", "Reservation History", "Memberships & Credits", "Purchases",
            "Payment Methods", "Communication Settings", "About", "Log Out",
        )
        // The rows can appear after the activity is up, so the main looper is turned until every
        // one shows. The assertion below keeps only these texts, so other texts on the screen
        // don't disturb the order check.
        AppRun.waitFor("the account rows") { AppRun.texts(account).containsAll(rows) }
        // top to bottom, in the menu's order
        assertEquals(rows, AppRun.texts(account).filter { it in rows })
    }
}
