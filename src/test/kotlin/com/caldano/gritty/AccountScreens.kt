package com.caldano.gritty

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.caldano.sofit305.R

/** What the account tests share: the Account tab signed in, its screens, their dialogs. */
internal object AccountScreens {

    /** Signs [email] in and opens the Account tab, its rows shown. */
    fun accountTab(email: String, password: String): FragmentActivity {
        val home = AppRun.signedInHome(email, password)
        val account = AppRun.openTab(home, R.id.navigation_account) as FragmentActivity
        AppRun.waitFor("the account rows") { AppRun.texts(account).contains("Log Out") }
        return account
    }

    /** Taps the Account row [rowId] and waits until [screen] is on top. */
    fun open(account: FragmentActivity, rowId: Int, screen: Class<out Fragment>): Fragment {
        account.findViewById<View>(rowId)!!.performClick()
        AppRun.waitFor(screen.simpleName) { top(account)?.javaClass == screen && top(account)!!.isResumed }
        return top(account)!!
    }

    fun top(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.fragments.lastOrNull { it !is DialogFragment && it.isVisible }

    /** The dialog fragment of [type] shown anywhere in [activity] (its own or a screen's child), once it shows. */
    fun <T : DialogFragment> dialog(activity: FragmentActivity, type: Class<T>): T {
        var found: Fragment? = null
        AppRun.waitFor(type.simpleName) {
            found = ScheduleRun.all(activity.supportFragmentManager).firstOrNull { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true }
            found != null
        }
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    fun window(d: Dialog): View = d.window!!.decorView

    /** The message a snackbar shows in [activity], once one does. */
    fun snackbar(activity: FragmentActivity, text: String) =
        AppRun.waitFor("the snackbar \"$text\"") { AppRun.texts(activity).contains(text) }
}
