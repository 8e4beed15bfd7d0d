package com.caldano.gritty.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.buy.CreditCardFormFragment

/**
 * [Navigator] should be used to manage navigation componenets like fragments, tabs and activities.
 */
interface Navigator {
    /**
     * Launch open an activity by tab name.
     */
    fun selectTab(tabName: String, userInfo: Int)
    fun clearTabSelection()

    /**
     * Launches an activity.
     */
    fun launchActivity(context: Context, activityName: String)

    /**
     * Open an activity by name that is currently on the back stack.
     */
    fun openActivityByName(context: Context, activityName: String)

    /**
     * Launches an activity by [Class].
     */
    fun <T : AppCompatActivity> navigateTo(activity: Class<T>, activityName: String? = null, userInfo: Int? = null, bundle: Bundle? = null)

    /**
     * Show handles ui transition and speed based on the views present.
     */
    fun show(fragment: Fragment, fragmentName: String = fragment::class.java.simpleName)

    /**
     * Adds a [Fragment] to the backstack for the current tab.
     */
    fun push(fragment: Fragment, fragmentName: String = fragment::class.java.simpleName)

    /**
     * Pops the current tab to the desired [Fragment] name in that tab stack.
     */
    fun popTo(fragmentName: String)

    /**
     * Pop to the root.
     */
    fun popToRoot()

    fun resetToRoot()

    /**
     * Returns true if the current tab has more than one fragment on back stack.
     *
     * For use in onBackPressed value.
     */
    fun hasBackStack(): Boolean

    /**
     * Generic show confirmation.
     */
    fun showConfirmation(show: Boolean, titleText: String, bottomButtonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption)

    /**
     * Simple callback invoked when dialog button is tapped.
     */
    fun showDialogWithCallback(text: String, activity: AppCompatActivity, callback: () -> Unit)

    /**
     * The resultCode default of 0 equals Activity.RESULT_CANCELED, and data defaults to no result
     * intent.
     */
    fun finishCurrent(resultCode: Int = 0, data: Intent? = null)

    fun handleEvent(page: BuyNavigationPage)

    fun clearBackStack()
}
