package com.caldano.gritty

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ScheduleTest {

    @Test
    fun scheduleTabShowsTodaysClassesFromTheServer() {
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // Schedule tab: today's page lists the home location's (Brickell) classes of the server's timetable
        val schedule = AppRun.openTab(home, R.id.navigation_schedule)
        assertEquals(ScheduleActivity::class.java, schedule.javaClass)
        AppRun.waitFor("today's classes") {
            AppRun.texts(schedule).any { it == "Rhythm Cycle" || it == "HIIT Circuit" }
        }
    }

    /** Taps day [day] (R.id.date_item_1 is Monday ... date_item_7 Sunday) of week [week] from this one in the date strip. */
    private fun tapDay(schedule: Activity, week: Int, day: Int) {
        val strip = schedule.findViewById<RecyclerView>(R.id.dateRecyclerView)!!
        strip.scrollToPosition(week)
        AppRun.waitFor("week $week in the date strip") { strip.findViewHolderForAdapterPosition(week) != null }
        strip.findViewHolderForAdapterPosition(week)!!.itemView.findViewById<View>(day)!!.performClick()
    }

    @Test
    fun anotherDayInTheDateStripShowsThatDaysClasses() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        schedule.findViewById<View>(R.id.locationView)!!.performClick()
        ScheduleRun.choose(schedule, "LocationDialogFragment", "Fort Lauderdale", "Las Olas")
        // next Saturday: the weekend ride besides the daily barre; next Monday: barre alone
        tapDay(schedule, 1, R.id.date_item_6)
        AppRun.waitFor("Saturday's ride") { AppRun.texts(schedule).containsAll(listOf("Rhythm Cycle", "Barre Burn")) }
        tapDay(schedule, 1, R.id.date_item_1)
        AppRun.waitFor("Monday without the ride") { AppRun.texts(schedule).let { "Barre Burn" in it && "Rhythm Cycle" !in it } }
        // three weeks on, past the server's timetable: the empty view
        tapDay(schedule, 3, R.id.date_item_1)
        AppRun.waitFor("the empty day") { AppRun.texts(schedule).let { "No classes scheduled for this day." in it && "Barre Burn" !in it } }
    }

    @Test
    fun pullToRefreshReloadsTheDay() {
        val server = AppRun.fresh()
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        ScheduleRun.tapNextDay(schedule)
        AppRun.waitFor("tomorrow's classes") { "HIIT Circuit" in AppRun.texts(schedule) }
        val swipe = schedule.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener
        try {
            // the server failing, a pull reloads the day: the error and the empty view
            server.setFailing(true)
            listener.onRefresh()
            AppRun.waitFor("the failed reload") {
                AppRun.texts(schedule).let { "Something went wrong" in it && "No classes scheduled for this day." in it && "HIIT Circuit" !in it }
            }
            // back up, another pull brings the classes back
            server.setFailing(false)
            listener.onRefresh()
            AppRun.waitFor("the classes reloaded") { "HIIT Circuit" in AppRun.texts(schedule) }
        } finally {
            server.setFailing(false)
        }
    }
}
