/*
 * Checks that the schedule's location label picks a studio or a whole region and reloads that
 * day's classes. It also checks that a member with no home location is asked to pick one before
 * seeing the schedule. ScheduleRun.choose gets the dialog's tag, the region and the studio to tap,
 * and tapNextDay moves to tomorrow, where the asserted classes are seeded.
 */
package com.caldano.gritty

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class LocationsTest {

    @Test
    fun anotherLocationOrRegionReloadsTheSchedule() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val label = schedule.findViewById<TextView>(R.id.locationView)!!
        // Maria's schedule opens on her home location.
        assertEquals("Brickell", label.text.toString())
        label.performClick()
        ScheduleRun.choose(schedule, "LocationDialogFragment", "Fort Lauderdale", "Las Olas")
        ScheduleRun.tapNextDay(schedule)
        // Both the label and a class are required, because the label can change before the new
        // list arrives.
        AppRun.waitFor("Las Olas's classes tomorrow") { "Las Olas" == label.text.toString() && "Barre Burn" in AppRun.texts(schedule) }
        // a whole region: Brickell's and Wynwood's classes
        label.performClick()
        ScheduleRun.choose(schedule, "LocationDialogFragment", "Miami", "All Miami Locations")
        AppRun.waitFor("Miami's classes tomorrow") {
            "Miami" == label.text.toString() && AppRun.texts(schedule).containsAll(listOf("Rhythm Cycle", "Vinyasa Flow"))
        }
        // Barre Burn belongs to Las Olas, so its absence shows the region's list replaced the old
        // one and did not merge with it.
        assertFalse("Barre Burn" in AppRun.texts(schedule))
    }

    @Test
    fun aMemberWithoutAHomeLocationIsAskedForOneFirst() {
        // Nina has no home location, so opening the schedule tab brings up the HomeLocationSelect
        // picker first.
        val home = AppRun.signedInHome("nina@sofit305.example", "stretch99")
        val schedule = AppRun.openTab(home, R.id.navigation_schedule) as FragmentActivity
        ScheduleRun.choose(schedule, "HomeLocationSelect", "Miami", "Wynwood")
        ScheduleRun.tapNextDay(schedule)
        val label = schedule.findViewById<TextView>(R.id.locationView)!!
        AppRun.waitFor("Wynwood's classes tomorrow") { "Wynwood" == label.text.toString() && "Vinyasa Flow" in AppRun.texts(schedule) }
    }
}
