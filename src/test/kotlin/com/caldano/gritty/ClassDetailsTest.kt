/*
 * Opens a class from the schedule through ScheduleRun and checks the details screen for two
 * members. A member who can reserve sees the class's full details and the Reserve Class button. A
 * member without a usable pass sees a buy button, and its tap starts BuyFlowActivity at the buy
 * page for the class's location.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ClassDetailsTest {

    @Test
    fun aClassShowsItsDetailsAndTheButtonItsStateCallsFor() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val flow = ScheduleRun.openClass(schedule, "HIIT Circuit")
        // The button's text is awaited first, so the details have loaded before every text is
        // checked.
        AppRun.waitFor("the class's details") { "Reserve Class" in AppRun.texts(flow) }
        assertTrue(AppRun.texts(flow).containsAll(listOf("Class Details", "HIIT Circuit", "Brickell / HIIT Floor", "50 min", "Marcus Bell",
            "Intervals on the floor: strength and cardio.", "1200 Brickell Ave, Miami, FL 33131", "(305) 555-0110", "brickell@sofit305.example")))
    }

    @Test
    fun withNoPassTheButtonLeadsToBuyingOneAtThatLocation() {
        val schedule = ScheduleRun.schedule("james@sofit305.example", "ride4fun")
        val flow = ScheduleRun.openClass(schedule, "Vinyasa Flow")
        AppRun.waitFor("the buy button") { "Buy a membership or credit" in AppRun.texts(flow) }
        assertTrue("You have no passes that can be used for this class." in AppRun.texts(flow))
        flow.findViewById<View>(R.id.classDetailActionButton)!!.performClick()
        // The intent the tap started is read directly, so no activity is launched.
        val buy = AppRun.started(flow)
        assertEquals(BuyFlowActivity::class.java.name, buy.component!!.className)
        // The start page is passed in extras and compared by equality with the location page for
        // "2".
        assertEquals(BuyNavigationPage.BuyLocationPage("2"), buy.extras!!.get("buyFlowInitStateKey"))
    }
}
