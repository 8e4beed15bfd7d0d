/*
 * Walks the bottom navigation. Each tab opens its own activity, and that activity's fragment back
 * stack holds only its root. Reselecting the Account tab pops a pushed About screen back to the
 * root. Back pops a pushed screen first and finishes the tab's activity only at its root. Two
 * small extensions on FragmentActivity read the support fragment manager: one gives the back-stack
 * depth, the other the topmost visible fragment.
 */
package com.caldano.gritty

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.caldano.gritty.about.AboutFragment
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsAndBackTest {

    /**
     * The root is itself a back-stack entry, so a tab at rest counts 1 and with About pushed
     * counts 2.
     */
    private fun FragmentActivity.screens() = supportFragmentManager.backStackEntryCount

    /**
     * last throws if no fragment is visible, so this is only called where some screen is showing.
     */
    private fun FragmentActivity.top() = supportFragmentManager.fragments.last { it.isVisible }

    @Test
    fun tabsOpenTheirScreensReselectReturnsToRootAndBackPops() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // each tab opens its own screen, its root the only entry on its stack
        val schedule = AppRun.openTab(home, R.id.navigation_schedule) as FragmentActivity
        assertEquals(ScheduleActivity::class.java, schedule.javaClass)
        val buy = AppRun.openTab(schedule, R.id.navigation_buy) as FragmentActivity
        assertEquals(BuyActivity::class.java, buy.javaClass)
        val account = AppRun.openTab(buy, R.id.navigation_account) as FragmentActivity
        assertEquals(AccountActivity::class.java, account.javaClass)
        // Home is only checked for its class; its fragment stack is not counted in the loop below.
        assertEquals(HomeActivity::class.java, AppRun.openTab(account, R.id.navigation_home).javaClass)
        for (tab in listOf(schedule, buy, account)) assertEquals(1, tab.screens())

        // a pushed screen (About); reselecting the Account tab returns to its root
        account.findViewById<View>(R.id.textAbout)!!.performClick()
        // Both the depth and the top fragment are checked, so a stack of 2 with some other
        // fragment on top does not pass.
        AppRun.waitFor("About pushed") { account.screens() == 2 && account.top() is AboutFragment }
        account.findViewById<View>(R.id.navigation_account)!!.performClick()
        // The Account tab's own item is clicked while its activity is already showing; that counts
        // as reselecting it.
        AppRun.waitFor("the Account root") { account.screens() == 1 && account.top() !is AboutFragment }
        assertTrue(AppRun.texts(account).contains("Log Out"))

        // back pops a pushed screen; at the tab's root back closes the tab's activity
        account.findViewById<View>(R.id.textAbout)!!.performClick()
        AppRun.waitFor("About pushed") { account.screens() == 2 }
        account.onBackPressed()
        // The pop is waited for because the fragment manager applies it asynchronously.
        AppRun.waitFor("About popped") { account.screens() == 1 }
        assertFalse(account.isFinishing)
        account.onBackPressed()
        // With only the root entry left, back finishes the activity instead of popping.
        assertTrue(account.isFinishing)
    }
}
