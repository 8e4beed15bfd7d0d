package com.caldano.gritty

import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
}
