/*
 * Drives the signed-in home dashboard against the test server. The first test checks the header,
 * the upcoming list and the ads carousel for a member with classes. It then cancels one
 * reservation through the API and fires the refresh listener so the dashboard reloads. The second
 * test checks the empty state for a member with no passes or classes, and checks that Book a Class
 * starts ScheduleActivity. Each test calls AppRun.fresh() first, so the server data it asserts on
 * is as seeded, and the assertions depend on the screen order of AppRun.texts.
 */
package com.caldano.gritty

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class HomeTest {

    @Test
    fun homeShowsHeaderUpcomingClassesAndAdsAndRefreshReloads() {
        AppRun.fresh()
        // signedIn gives the home activity and the member's token, and the token is used later for
        // the direct API cancel.
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the dashboard") {
            AppRun.texts(home).containsAll(listOf("Welcome back, Maria!", "You have passes available.", "Upcoming Reservations (4)"))
        }
        val texts = AppRun.texts(home)
        // classes completed: Maria's four checked-in classes; the two soonest of her four upcoming classes
        assertEquals("4", texts[texts.indexOf("Welcome back, Maria!") + 1])
        // The filter keeps screen order and only these four titles, so the result shows which two
        // of the four upcoming classes are on the dashboard, and in what order.
        assertEquals(listOf("Live Strength", "HIIT Circuit"), texts.filter { it in listOf("Live Strength", "HIIT Circuit", "Rhythm Cycle", "Vinyasa Flow") })
        // the ads carousel holds the server's two ads
        val list = home.findViewById<RecyclerView>(R.id.homePageListView)!!
        AppRun.waitFor("the ads carousel") {
            // The carousel is a RecyclerView nested inside the page list, so the outer list is
            // excluded by identity and the match needs exactly the server's two ads.
            AppRun.find(list) { it is RecyclerView && it !== list && it.adapter?.itemCount == 2 } != null
        }
        // the live class is cancelled on the server; pull to refresh shows the change
        AppRun.api(token, "POST", "me/reservations/${Screens.reservationOf("101", "live-now")["id"].asString}/cancel")
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the cancel the count drops from 4 to 3 and Rhythm Cycle moves into the shown pair.
        AppRun.waitFor("the reloaded dashboard") { AppRun.texts(home).containsAll(listOf("Upcoming Reservations (3)", "Rhythm Cycle")) }
        assertTrue("Live Strength" !in AppRun.texts(home))
    }

    @Test
    fun memberWithoutPassesOrClassesIsOfferedToBuyOneAndToBookAClass() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("james@sofit305.example", "ride4fun")
        AppRun.waitFor("the dashboard") { AppRun.texts(home).containsAll(listOf("Welcome back, James!", "Upcoming Reservations (0)")) }
        val texts = AppRun.texts(home)
        assertEquals("0", texts[texts.indexOf("Welcome back, James!") + 1])
        // Passing texts.toString() as the message prints every screen text if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("A pass is needed to reserve a class.", "Buy One Now")))
        AppRun.tap(home.window.decorView, "Book a Class")
        assertEquals(ScheduleActivity::class.java.name, AppRun.started(home).component!!.className)
    }
}
