package com.caldano.gritty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class UpcomingReservationsTest {

    @Test
    fun viewAllListsUpcomingReservationsSoonestFirst() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the upcoming count") { AppRun.texts(home).contains("Upcoming Reservations (4)") }
        Screens.byId(home, R.id.text_view_all)!!.performClick()
        val names = listOf("Live Strength", "HIIT Circuit", "Rhythm Cycle", "Vinyasa Flow")
        AppRun.waitFor("the upcoming list") { AppRun.texts(home).containsAll(names) }
        assertEquals(names, AppRun.texts(home).filter { it in names })
        // check-in is offered only inside a class's window (from 30 minutes before it starts)
        val list = home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!
        assertEquals(View.VISIBLE, Screens.inRow(list, "HIIT Circuit", id = R.id.button_check_in).visibility)
        assertEquals(View.GONE, Screens.inRow(list, "Rhythm Cycle", id = R.id.button_check_in).visibility)
        // a row opens its reservation's details
        Screens.inRow(list, "Vinyasa Flow", id = R.id.class_component_clickable_area).performClick()
        val started = AppRun.started(home)
        assertEquals(ReservationDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(Screens.reservationOf("101", Screens.classOn("yoga-pm", 3))["id"].asString, started.getStringExtra("ReservationDetailsActivity"))
    }
}
