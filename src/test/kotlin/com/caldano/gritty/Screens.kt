package com.caldano.gritty

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** What the schedule-area tests (R7-R11) share: views by id and in list rows, dialogs, classes and reservations. */
internal object Screens {
    fun byId(activity: Activity, id: Int): View? = AppRun.find(activity.window.decorView) { it.id == id }

    /** The view [id] in the first list row that shows all [texts] (a class row's button, say). */
    fun inRow(list: View, vararg texts: String, id: Int): View {
        val rows = list as ViewGroup
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            if (texts.all { t -> AppRun.find(row) { it is TextView && it.text.toString() == t } != null }) return row.findViewById(id)!!
        }
        error("no row shows ${texts.toList()}")
    }

    /** The day [inDays] from today as class rows show it. */
    fun date(inDays: Long): String = LocalDate.now().plusDays(inDays).format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))

    /** The id of the class of timetable slot [slot] on the day [inDays] from today. */
    fun classOn(slot: String, inDays: Long): String = slot + "-" + LocalDate.now().plusDays(inDays).format(DateTimeFormatter.BASIC_ISO_DATE)

    /** The alert the app shows, once it is up. */
    fun alert(): AlertDialog {
        AppRun.waitFor("an alert") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        return ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog
    }

    /** The fragment of the class named [name] that is up in [activity], at any depth, or null. */
    fun fragment(activity: Activity, name: String): Fragment? =
        ScheduleRun.all((activity as FragmentActivity).supportFragmentManager).firstOrNull { it.javaClass.simpleName == name }

    /** The member's reservation of the class [classId] (a timetable key and day, or the key of a class that starts soon). */
    fun reservationOf(member: String, classId: String): JsonObject =
        AppRun.table(AppRun.server(), "reservations").values.first { it["_member"].asString == member && it["_class"].asString == classId }
}
