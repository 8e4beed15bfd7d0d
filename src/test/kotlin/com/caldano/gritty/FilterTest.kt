/*
 * Runs the schedule filter against tomorrow's classes for the Miami region. The first test picks
 * one class type and opens and leaves the all-instructors list. It then applies the filter, sees
 * the count on Apply and on the filter button, and resets it. The second test adds options one
 * apply at a time; the earlier picks stay chosen, so the count rises 1, 2, 3. Each step narrows or
 * widens the classes shown, which proves the rule: any match within a section, all sections
 * together.
 */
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
        // Signs in and lands on the schedule; the filter's results are read from its texts.
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        // the schedule's view is built anew on coming back from the filter
        fun fab() = schedule.findViewById<TextView>(R.id.scheduleFilterFab)!!
        val root = schedule.window.decorView
        // The filter is tested on tomorrow's classes, where the HIIT and cycle classes sit side by
        // side.
        ScheduleRun.tapNextDay(schedule)
        AppRun.waitFor("tomorrow's classes") { "HIIT Circuit" in AppRun.texts(schedule) && "Rhythm Cycle" in AppRun.texts(schedule) }
        // the region's (Miami's) class types, instructors and classrooms, three of each with view all
        fab().performClick()
        AppRun.waitFor("the filter options") { "Class Types" in AppRun.texts(schedule) }
        assertTrue(AppRun.texts(schedule).containsAll(listOf("Instructors", "Ana Reyes", "Marcus Bell", "Priya Shah", "Rhythm Cycle",
            "HIIT Circuit", "Vinyasa Flow", "Classrooms", "Cycle Studio", "HIIT Floor", "Yoga Room", "Apply")))
        // Jordan Kim is a fourth instructor, beyond the three shown before view all.
        assertFalse("Jordan Kim" in AppRun.texts(schedule))
        ScheduleRun.tapRow(root, "HIIT Circuit")
        // One chosen option shows as (1) on Apply and on its section.
        AppRun.waitFor("the count on apply") { "Apply (1)" in AppRun.texts(schedule) && "Class Types (1)" in AppRun.texts(schedule) }
        // Tapping the section header opens its full list, which includes the instructor left out
        // of the short one.
        ScheduleRun.tapRow(root, "Instructors")
        AppRun.waitFor("all instructors") { "All Instructors" in AppRun.texts(schedule) && "Jordan Kim" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.backArrow)!!.performClick()
        // Going back keeps the chosen class type.
        AppRun.waitFor("the filter again") { "Apply (1)" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.APPLY_BUTTON)!!.performClick()
        AppRun.waitFor("only HIIT classes and the count on the button") {
            "HIIT Circuit" in AppRun.texts(schedule) && "Rhythm Cycle" !in AppRun.texts(schedule) && fab().text.toString() == "Filter  1 "
        }
        // reset clears the filter
        fab().performClick()
        AppRun.waitFor("the filter with the class type") { "Class Types (1)" in AppRun.texts(schedule) }
        // Reset clears the choice at once, but the schedule only changes on the Apply that
        // follows.
        schedule.findViewById<View>(R.id.RESET_FILTER_BUTTON)!!.performClick()
        AppRun.waitFor("the filter cleared") { "Class Types" in AppRun.texts(schedule) && "Apply" in AppRun.texts(schedule) }
        schedule.findViewById<View>(R.id.APPLY_BUTTON)!!.performClick()
        AppRun.waitFor("every class again, no count") {
            // With no filter the fab reads plain Filter.
            AppRun.texts(schedule).containsAll(listOf("HIIT Circuit", "Rhythm Cycle")) && fab().text.toString() == "Filter"
        }
    }

    @Test
    fun aClassMatchesWhenAnyChosenOptionOfEachSectionMatches() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val root = schedule.window.decorView
        ScheduleRun.tapNextDay(schedule)
        AppRun.waitFor("tomorrow's classes") { AppRun.texts(schedule).containsAll(listOf("6:30 AM", "12:00 PM", "7:30 PM")) }
        // Opens the filter, taps the options, waits until Apply shows count, then applies; earlier
        // choices stay, so count is the running total.
        fun filter(count: Int, vararg options: String) {
            schedule.findViewById<View>(R.id.scheduleFilterFab)!!.performClick()
            AppRun.waitFor("the filter options") { "Classrooms" in AppRun.texts(schedule) }
            options.forEach { ScheduleRun.tapRow(root, it) }
            AppRun.waitFor("the count on apply") { "Apply ($count)" in AppRun.texts(schedule) }
            schedule.findViewById<View>(R.id.APPLY_BUTTON)!!.performClick()
        }
        // an instructor: the classes they teach, alone or with another
        filter(1, "Marcus Bell")
        // Marcus Bell teaches 12:00 PM and 7:30 PM, not 6:30 AM.
        AppRun.waitFor("Marcus Bell's classes") { AppRun.texts(schedule).let { "12:00 PM" in it && "7:30 PM" in it && "6:30 AM" !in it } }
        // and a class type: both must match
        filter(2, "Rhythm Cycle")
        // Rhythm Cycle narrows it to 7:30 PM, so 12:00 PM is Marcus Bell's other class type.
        AppRun.waitFor("Marcus Bell's rides") { AppRun.texts(schedule).let { "7:30 PM" in it && "12:00 PM" !in it && "6:30 AM" !in it } }
        // another class type of the same section widens it again
        filter(3, "HIIT Circuit")
        // HIIT Circuit brings 12:00 PM back, so that class is his HIIT and the class types are
        // ORed together.
        AppRun.waitFor("Marcus Bell's rides and HIIT") { AppRun.texts(schedule).let { "7:30 PM" in it && "12:00 PM" in it && "6:30 AM" !in it } }
    }
}
