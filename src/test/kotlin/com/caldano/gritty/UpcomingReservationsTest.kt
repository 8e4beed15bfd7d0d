/*
 * Checks Home's upcoming reservations for a member with four upcoming classes. View all lists them
 * soonest first, check-in shows only for the class inside its window, and a row opens that
 * reservation's details. The second test rebinds one ViewHolder by hand, as a RecyclerView does
 * when it recycles a row, cycling through a cancelled class, a full class and a bookable one.
 * After that, no click on the row may start an activity or show a dialog left over from an earlier
 * binding.
 */
package com.caldano.gritty

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.components.ClassComponent
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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
        // filter keeps the on-screen order, so this equality checks the order too, not just
        // membership.
        assertEquals(names, AppRun.texts(home).filter { it in names })
        // check-in is offered only inside a class's window (from 30 minutes before it starts)
        val list = home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!
        assertEquals(View.VISIBLE, Screens.inRow(list, "HIIT Circuit", id = R.id.button_check_in).visibility)
        assertEquals(View.GONE, Screens.inRow(list, "Rhythm Cycle", id = R.id.button_check_in).visibility)
        // a row opens its reservation's details
        Screens.inRow(list, "Vinyasa Flow", id = R.id.class_component_clickable_area).performClick()
        val started = AppRun.started(home)
        assertEquals(ReservationDetailsActivity::class.java.name, started.component!!.className)
        // The extra, keyed by the activity's class name, must carry the id that
        // Screens.reservationOf finds for member 101 on the class Screens.classOn picks.
        assertEquals(Screens.reservationOf("101", Screens.classOn("yoga-pm", 3))["id"].asString, started.getStringExtra("ReservationDetailsActivity"))
    }

    @Test
    fun aRowBoundAgainForAnotherClassKeepsNoneOfItsTaps() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the upcoming count") { AppRun.texts(home).contains("Upcoming Reservations (4)") }
        Screens.byId(home, R.id.text_view_all)!!.performClick()
        AppRun.waitFor("the upcoming list") { "HIIT Circuit" in AppRun.texts(home) }
        val list = home.findViewById<RecyclerView>(R.id.classHistoryListRecyclerView)!!
        // the class starting soon: its row and its check-in button act on Maria's reservation
        val checkIn = Screens.inRow(list, "HIIT Circuit", id = R.id.button_check_in)
        @Suppress("UNCHECKED_CAST")
        val holder = list.findContainingViewHolder(checkIn) as ComponentViewHolder<ClassComponent>
        // shownComponent is private, so it is read by reflection; renaming that field breaks this
        // test.
        val shown = ComponentViewHolder::class.java.getDeclaredField("shownComponent").apply { isAccessible = true }.get(holder) as ClassComponent
        val held = shown.scheduledClass
        // the row bound again, as a recycled row is: for the class cancelled, it offers no check-in
        val cancelled = ClassComponent(held.copy(classEntity = held.classEntity.copy(isCancelled = true)), reservationId = shown.reservationId)
        // bind takes the previously shown component and the new one, as the adapter would pass
        // them.
        holder.bind(shown, cancelled)
        assertEquals(View.GONE, checkIn.visibility)
        // then for a full class that isn't hers, then for one she may book: no tap of the classes before is left
        val free = held.classEntity.copy(isUserReserved = false, userReservationId = null)
        val full = ClassComponent(held.copy(classEntity = free.copy(classStatus = ClassStatus.CLASS_FULL)), showSpots = true)
        holder.bind(cancelled, full)
        holder.bind(full, ClassComponent(held.copy(classEntity = free), showSpots = true))
        // Activities already started are drained, so the null check below sees only starts caused
        // by the taps that follow.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // The current dialog count is taken so the taps are judged by whether they add a dialog,
        // not by the total.
        val dialogs = ShadowDialog.getShownDialogs().size
        holder.itemView.findViewById<View>(R.id.class_component_clickable_area)!!.performClick()
        // Both the inner clickable area and the whole item view are tapped, since either could
        // still hold an old listener.
        holder.itemView.performClick()
        // Idling the main looper runs anything the clicks posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
