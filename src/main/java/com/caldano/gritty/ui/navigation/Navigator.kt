package com.caldano.gritty.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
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

    /**
     * What [ActivityNavigator] does, under its own names.
     */
    fun onBackPressed()

    fun isAtRootFragment(): Boolean

    fun navigateToFragment(fragment: Fragment, tag: String = fragment::class.java.simpleName)

    fun addChildFragment(fragment: Fragment, tag: String = fragment::class.java.simpleName)

    fun popBackStack(tag: String, flag: Int)

    fun startCreditCardForm(showBackButton: Boolean, formTitle: String, buttonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption)

    fun openWebPage(url: String, activity: AppCompatActivity, showMessage: () -> Unit)

    fun <T : AppCompatActivity> startActivity(activityClass: Class<T>, arg: String? = null, requestCode: Int? = null, bundle: Bundle? = null)

    fun navigateToBuyFlowPage(buyFlowPage: BuyNavigationPage)

    fun openUrl(urlLink: String)

    fun openInstagram(context: Context, url: String)

    fun openSpotifyUrl(context: Context, url: String)

    fun restartApp()

    fun logout()

    fun finishWithResult(resultCode: Int, intent: Intent? = null)

    /**
     * True when the current activity was started for a result.
     */
    fun isForResult(): Boolean

    /**
     * The other names the screens call the members above by.
     */
    fun navigateBack() = onBackPressed()

    fun goBack() = onBackPressed()

    fun navigateUp() = onBackPressed()

    fun popBackStack() = onBackPressed()

    fun tryAgain() = restartApp()

    /**
     * A dialog (or bottom sheet) is shown over the current screen; any other fragment is pushed.
     */
    fun navigateTo(fragment: Fragment, tag: String = fragment::class.java.simpleName) =
        if (fragment is DialogFragment) addChildFragment(fragment, tag) else navigateToFragment(fragment, tag)

    fun present(fragment: Fragment, tag: String = fragment::class.java.simpleName) = addChildFragment(fragment, tag)

    fun navigate(buyFlowPage: BuyNavigationPage) = navigateToBuyFlowPage(buyFlowPage)

    fun startBuyFlowAt(buyFlowPage: BuyNavigationPage) = navigateToBuyFlowPage(buyFlowPage)

    fun <T : AppCompatActivity> launch(activityClass: Class<T>, arg: String? = null, requestCode: Int? = null, bundle: Bundle? = null) =
        startActivity(activityClass, arg, requestCode, bundle)

    fun navigateToCreditCardForm(isAddingCard: Boolean, title: String, buttonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption) =
        startCreditCardForm(isAddingCard, title, buttonState, saveCardOption)

    fun showCreditCardForm(missedCardCapture: Boolean, title: String, buttonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption) =
        startCreditCardForm(missedCardCapture, title, buttonState, saveCardOption)

    fun openUrl(url: String, activity: AppCompatActivity, showMessage: () -> Unit) = openWebPage(url, activity, showMessage)

    fun openRedirectUrl(url: String, activity: AppCompatActivity, showMessage: () -> Unit) = openWebPage(url, activity, showMessage)

    fun openInBrowser(url: String) = openUrl(url)

    fun openInstagramUrl(context: Context, url: String) = openInstagram(context, url)

    fun openSpotify(context: Context, url: String) = openSpotifyUrl(context, url)

    fun finishForResult(resultCode: Int) = finishWithResult(resultCode, null)
}
