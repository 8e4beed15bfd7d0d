package com.caldano.gritty

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PagingTest {

    private fun reserve(token: String, classId: String, option: String) = AppRun.api(token, "POST", "me/reservations",
        """{"reservation_type":"standard","class_session":{"id":"$classId"},"is_booked_for_me":true,"payment_option":{"id":"$option"}}""")!!

    private fun rows(list: RecyclerView) = list.adapter!!.itemCount

    @Test
    fun upcomingListLoadsTheNextPageAtItsEnd() {
        AppRun.fresh()
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        // ten more classes over the next week: fourteen upcoming, two pages of ten
        val options = List(5) { "membership-801" } + List(4) { "credit-701" } + "credit-702"
        val classes = (1L..7L).map { Screens.classOn("hiit-noon", it) } + (4L..6L).map { Screens.classOn("yoga-pm", it) }
        classes.zip(options).forEach { (c, o) -> reserve(token, c, o) }
        AppRun.waitFor("the upcoming count") { Screens.byId(home, R.id.text_view_all) != null }
        Screens.byId(home, R.id.text_view_all)!!.performClick()
        AppRun.waitFor("the first page") { home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val list = home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!
        // the first page: ten classes, a row and a divider each, and the loading row
        AppRun.waitFor("the first page") { rows(list) == 21 }
        list.smoothScrollToPosition(rows(list) - 1)
        // at its end the list loads page two: all fourteen classes, no loading row
        AppRun.waitFor("the second page") { rows(list) == 28 }
    }

    @Test
    fun classHistoryLoadsTheNextPageAtItsEnd() {
        AppRun.fresh()
        val (home, token) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        // seventeen classes booked and cancelled in time join the four attended: 21 past reservations, two pages of 20
        repeat(17) {
            val id = reserve(token, Screens.classOn("hiit-noon", 3), "membership-801")["id"].asString
            AppRun.api(token, "POST", "me/reservations/$id/cancel")
        }
        val account = AppRun.openTab(home, R.id.navigation_account)
        AppRun.waitFor("the account rows") { AppRun.texts(account).contains("Reservation History") }
        AppRun.tap(account.window.decorView, "Reservation History")
        AppRun.waitFor("the first page") { account.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val list = account.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!
        // the first page: twenty classes of four rows each, and the loading row
        AppRun.waitFor("the first page") { rows(list) == 81 }
        list.smoothScrollToPosition(rows(list) - 1)
        // at its end the list loads page two: the class attended six days ago
        AppRun.waitFor("the second page") { rows(list) == 84 }
    }

    /** The day lists of the schedule's pages under [v]. */
    private fun dayLists(v: View): List<RecyclerView> = if (v.id == R.id.classListRecyclerView) listOf(v as RecyclerView)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { dayLists(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun scheduleDayLoadsTheNextPageAtItsEnd() {
        // a seed with 100 more classes at Brickell at five in the morning on tomorrow's weekday: a day's first page
        // (100 classes) holds them alone
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        repeat(100) { n ->
            seed.getAsJsonArray("timetable").add(JsonObject().apply {
                addProperty("key", "early-$n"); addProperty("class_type", "13"); addProperty("classroom", "22"); addProperty("time", "05:00"); addProperty("capacity", 12)
                add("instructors", JsonParser.parseString("[\"203\"]"))
                add("days", JsonParser.parseString("[${LocalDate.now().plusDays(1).dayOfWeek.value}]"))
            })
        }
        val seedFile = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        AppRun.fresh(seedFile.path)
        try {
            val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
            ScheduleRun.tapNextDay(schedule)
            // the first page: the date header, and a divider after each class
            var list: RecyclerView? = null
            AppRun.waitFor("tomorrow's first page", 40) {
                list = dayLists(schedule.window.decorView).firstOrNull { it.adapter?.itemCount == 201 }
                list != null
            }
            assertTrue("HIIT Circuit" !in AppRun.texts(schedule))
            // at its end the list loads page two: the day's own classes after the early ones
            list!!.smoothScrollToPosition(200)
            AppRun.waitFor("the second page") { rows(list!!) > 201 }
            list!!.smoothScrollToPosition(rows(list!!) - 1)
            AppRun.waitFor("the day's noon class at the end") { "HIIT Circuit" in AppRun.texts(schedule) }
        } finally {
            AppRun.fresh()
        }
    }
}
