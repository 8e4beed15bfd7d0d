package com.caldano.gritty

import android.view.View
import android.widget.TextView
import com.caldano.sofit305.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class FilterTest {

    @Test
    fun applyingAFilterShowsOnlyMatchingClassesAndResetClearsIt() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        // the schedule's view is built anew on coming back from the filter
        fun fab() = schedule.findViewById<TextView>(R.id.scheduleFilterFab)!!
        val root = schedule.window.decorView
        ScheduleRun.tapNextDay(schedule)
        AppRun.waitFor("tomorrow's classes") { "HIIT Circuit" in AppRun.texts(schedule) && "Rhythm Cycle" in AppRun.texts(schedule) }
        // the region's (Miami's) class types, instructors and classrooms, three of each with view all
        fab().performClick()
        AppRun.waitFor("the filter options") { "Class Types" in AppRun.texts(schedule) }
        assertTrue(AppRun.texts(schedule).containsAll(listOf("Instructors", "Ana Reyes", "Marcus Bell", "Priya Shah", "Rhythm Cycle",
            "HIIT Circuit", "Vinyasa Flow", "Classrooms", "Cycle Studio", "HIIT Floor", "Yoga Room", "Apply")))
        assertFalse("Jordan Kim" in AppRun.texts(schedule))
        ScheduleRun.tapRow(root, "HIIT Circuit")
        AppRun.waitFor("the count on apply") { "Apply (1)" in AppRun.texts(schedule) && "Class Types (1)" in AppRun.texts(schedule) }
        ScheduleRun.tapRow(root, "Instructors")
        AppRun.waitFor("all instructors") { "All Instructors" in AppRun.texts(schedule) && "Jordan Kim" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.backArrow)!!.performClick()
        AppRun.waitFor("the filter again") { "Apply (1)" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.APPLY_BUTTON)!!.performClick()
        AppRun.waitFor("only HIIT classes and the count on the button") {
            "HIIT Circuit" in AppRun.texts(schedule) && "Rhythm Cycle" !in AppRun.texts(schedule) && fab().text.toString() == "Filter  1 "
        }
        // reset clears the filter
        fab().performClick()
        AppRun.waitFor("the filter with the class type") { "Class Types (1)" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.RESET_FILTER_BUTTON)!!.performClick()
        AppRun.waitFor("the filter cleared") { "Class Types" in AppRun.texts(schedule) && "Apply" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.APPLY_BUTTON)!!.performClick()
        AppRun.waitFor("every class again, no count") {
            AppRun.texts(schedule).containsAll(listOf("HIIT Circuit", "Rhythm Cycle")) && fab().text.toString() == "Filter"
        }
    }
}
