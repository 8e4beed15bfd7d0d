package com.caldano.gritty

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R

/** What the schedule and booking tests share: the schedule tab signed in, taps on list rows and days. */
object ScheduleRun {

    /** The view under [root] showing [text]. */
    fun view(root: View, text: String): View = AppRun.textView(root, text) ?: error("no $text in ${AppRun.texts(root)}")

    /** The list row showing [text] under [root]. */
    fun row(root: View, text: String): View {
        var row = view(root, text)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the list row showing [text] under [root]: the first view in the row that takes clicks. */
    fun tapRow(root: View, text: String) = AppRun.find(row(root, text)) { it.hasOnClickListeners() }!!.performClick()

    /** Whether the row showing [text] under [root] has its check box or radio button checked. */
    fun checked(root: View, text: String): Boolean = (AppRun.find(row(root, text)) { it is CompoundButton } as CompoundButton).isChecked

    /** Signs [email] in and opens the Schedule tab, once it shows its location. */
    fun schedule(email: String, password: String): FragmentActivity {
        val home = AppRun.signedInHome(email, password)
        val schedule = AppRun.openTab(home, R.id.navigation_schedule) as FragmentActivity
        AppRun.waitFor("the schedule's location") { schedule.findViewById<TextView>(R.id.locationView)!!.text.isNotBlank() }
        return schedule
    }

    /** Taps tomorrow in the date strip: the first day after the selected one that takes taps. */
    fun tapNextDay(schedule: Activity) {
        val strip = schedule.findViewById<RecyclerView>(R.id.dateRecyclerView)!!
        val ids = listOf(R.id.date_item_1, R.id.date_item_2, R.id.date_item_3, R.id.date_item_4, R.id.date_item_5, R.id.date_item_6, R.id.date_item_7)
        (0 until strip.childCount).asSequence().flatMap { row -> ids.asSequence().map { strip.getChildAt(row)!!.findViewById<View>(it)!! } }
            .first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the view [id] in the list row showing [text] under [root]. */
    fun tapIn(root: View, text: String, id: Int) = row(root, text).findViewById<View>(id)!!.performClick()

    /** Opens tomorrow's class showing [name] (its name or time, say) from the schedule (its row's button) and brings up the reserve flow it starts. */
    fun openClass(schedule: Activity, name: String): FragmentActivity {
        tapNextDay(schedule)
        AppRun.waitFor("tomorrow's $name") { name in AppRun.texts(schedule) }
        tapIn(schedule.window.decorView, name, R.id.button_reserve)
        return AppRun.next<Activity>(schedule) as FragmentActivity
    }

    /** Every fragment in [fm], and its fragments' children. */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Waits for a dialog or sheet of type [T] with its view, anywhere in [activity]'s fragments, and returns it. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        AppRun.waitFor("a ${T::class.java.simpleName}") {
            found = all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null && it.isAdded }
            found != null
        }
        return found!!
    }

    /** Waits for the dialog [tag] to list the server's regions, opens [region] and checks [row], then OK. */
    fun choose(activity: FragmentActivity, tag: String, region: String, row: String) {
        var dialog: DialogFragment? = null
        AppRun.waitFor("the regions") {
            dialog = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
            dialog?.dialog?.window?.decorView?.let { AppRun.lay(it) }
            dialog?.view?.let { AppRun.texts(it).containsAll(listOf("Fort Lauderdale", "Miami")) } == true
        }
        val view = dialog!!.requireView()
        ScheduleRun.tapRow(view, region)
        AppRun.waitFor("the region's locations") { dialog!!.dialog!!.window!!.decorView.let { AppRun.lay(it) }; row in AppRun.texts(view) }
        ScheduleRun.tapRow(view, row)
        AppRun.waitFor("$row checked") { ScheduleRun.checked(view, row) }
        AppRun.touch(view.findViewById(R.id.okButton)!!)
    }
}
