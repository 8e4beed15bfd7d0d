/*
 * Moves the user between screens for one host activity by turning each Navigator request into a
 * fragment transaction on the activity's support fragment manager or into an Intent for another
 * activity or an external viewer. Pushed fragments use the same string as both fragment tag and
 * back-stack entry name, so the top entry's name can be used to find the fragment that is showing.
 * The first fragment pushed onto an empty stack is always tagged "NavigationRootFragmentTag", and
 * the pop-to-root and clear operations rely on that tag. The short overrides near the end forward
 * to the fuller methods above them, and logout and restart also reset auth and stored settings or
 * end the process.
 */
package com.caldano.gritty.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment
import com.caldano.gritty.ui.buy.BuyCheckoutFragment
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.buy.BuyFragment
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.buy.ProductDetailFragment
import com.caldano.gritty.ui.buy.isForAddons
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.gritty.ui.util.WebActivity
import com.caldano.gritty.util.isPackageInstalled
import com.caldano.gritty.util.logging.Logger2

/**
 * Bound to a single activity; fragments go into the view with id containerId, and logout clears
 * auth state and the stored location and customer ids.
 */
class ActivityNavigator(
    private val activity: AppCompatActivity,
    @IdRes private val containerId: Int,
    private val authManager: AuthManager,
    private val marianaSettings: SettingsBundle
) : Navigator {

    init {
        Logger2.logCreate()
    }

    /**
     * Replaces whatever is in the container and records one back-stack entry named with the same
     * tag. Back then restores the previous fragment, and getTopFragment can look the fragment up
     * by entry name. The commit is asynchronous, so the back-stack count does not change until the
     * manager runs the transaction.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        Logger2.logDebug { "fragment=$fragment, tag=$tag" }

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.replace(containerId, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    /**
     * Returns null when the stack is empty, or when no fragment carries the top entry's name,
     * which only holds because showFragment uses one string for both.
     */
    private fun getTopFragment(): Fragment? {
        Logger2.logDebug()
        var result: Fragment? = null
        val fragmentManager = activity.supportFragmentManager
        val backStackCount = fragmentManager.backStackEntryCount
        if (backStackCount != 0) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(backStackCount - 1)
            result = fragmentManager.findFragmentByTag(backStackEntry.name)
        }
        return result
    }

    override fun onBackPressed() {
        Logger2.logDebug()
        activity.onBackPressed()
    }

    /**
     * True only when exactly one entry exists, which is normally the root pushed first by
     * navigateToFragment.
     */
    override fun isAtRootFragment(): Boolean {
        Logger2.logDebug()
        return activity.supportFragmentManager.backStackEntryCount == 1
    }

    override fun navigateToFragment(fragment: Fragment, tag: String) {
        Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        val fragmentManager = activity.supportFragmentManager
        // On an empty stack the caller's tag is replaced by the fixed root tag, so the first
        // screen can always be found again by popToRoot and clearBackStack.
        if (fragmentManager.backStackEntryCount != 0) {
            showFragment(fragment, tag)
        } else {
            showFragment(fragment, "NavigationRootFragmentTag")
        }
    }

    /**
     * Adds the fragment with no container, so it has no view slot. It goes into the top fragment's
     * child manager, so it is removed along with that screen. With nothing on the stack it goes
     * into the activity's own manager.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        val topFragment = getTopFragment()
        val fragmentManager = topFragment?.childFragmentManager ?: activity.supportFragmentManager
        val fragmentTransition = fragmentManager.beginTransaction()
        fragmentTransition.add(fragment, tag)
        fragmentTransition.commit()
    }

    override fun popBackStack(tag: String, flag: Int) {
        Logger2.logDebug { "tag=$tag, flag=$flag" }
        activity.supportFragmentManager.popBackStack(tag, flag)
    }

    override fun popToRoot() {
        Logger2.logDebug()
        // Flag 0 pops every entry above the root and keeps the root. With root, A and B on the
        // stack, only the root remains.
        popBackStack("NavigationRootFragmentTag", 0)
    }

    /**
     * The result comes back to the host activity's onActivityResult with request code 34225.
     */
    override fun startCreditCardForm(showBackButton: Boolean, formTitle: String, buttonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption) {
        Logger2.logDebug { "startActivityForResult(CreditCardFormActivity)" }
        val intent = Intent(activity, CreditCardFormActivity::class.java)
        intent.putExtra("SHOW_BACK_BUTTON_KEY", showBackButton)
        intent.putExtra("TITLE_KEY", formTitle)
        intent.putExtra("BUTTON_STATE_KEY", buttonState)
        // The cast picks the Parcelable overload of putExtra for the save-card option.
        intent.putExtra("SAVE_CARD_OPTION_KEY", saveCardOption as Parcelable)
        activity.startActivityForResult(intent, 34225)
    }

    /**
     * The activity parameter shadows the navigator's own activity, so the caller chooses which one
     * starts the page.
     */
    override fun openWebPage(url: String, activity: AppCompatActivity, showMessage: () -> Unit) {
        Logger2.logDebug { "url=$url" }
        // From API 23 the URL is shown in the in-app WebActivity under "URL_KEY". On older
        // versions it is handed to whatever app handles ACTION_VIEW.
        val webIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(activity, WebActivity::class.java).also {
                it.putExtras(Bundle().apply {
                    putString("URL_KEY", url)
                })
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        try {
            Logger2.logInfo { "startActivity($webIntent) WebActivity" }
            activity.startActivity(webIntent)
        } catch (ex: ActivityNotFoundException) {
            Logger2.logError(ex)
            showMessage()
        }
    }

    override fun <T : AppCompatActivity> startActivity(activityClass: Class<T>, arg: String?, requestCode: Int?, bundle: Bundle?) {
        Logger2.logDebug { "activityClass=$activityClass, arg=$arg, requestCode=$requestCode" }
        val intent = Intent(activity, activityClass)
        // The extra key is the target class's simple name. For WebActivity, arg is stored under
        // "WebActivity", and a null arg is still put.
        intent.putExtra(activityClass.simpleName, arg)

        // The caller's bundle is changed in place to carry the current customer id before all its
        // entries are copied into the intent. With no bundle, no customer id is sent.
        bundle?.let {
            it.putString("customerId", marianaSettings.userSettings.customerId)
            intent.putExtras(it)
        }

        if(requestCode != null) {
            Logger2.logInfo { "startActivityForResult($intent, $requestCode)" }
            activity.startActivityForResult(intent, requestCode)
        } else {
            Logger2.logInfo { "startActivity($intent)" }
            activity.startActivity(intent)
        }
    }

    override fun navigateToBuyFlowPage(buyFlowPage: BuyNavigationPage) {
        Logger2.logDebug()

        // Inside BuyFlowActivity the page becomes a fragment pushed onto its stack. From any other
        // activity, BuyFlowActivity is started with the page as its initial state.
        when (activity) {
            is BuyFlowActivity -> {
                when (buyFlowPage) {
                    is BuyNavigationPage.BuyPage -> {
                        Logger2.logInfo { "BuyFlowPage.BuyPage buyFlowPage=$buyFlowPage" }
                        navigateToFragment(BuyFragment.newInstance(buyFlowPage.locationId, true))
                    }
                    is BuyNavigationPage.ProductPage -> {
                        Logger2.logInfo { "BuyFlowPage.ProductPage buyFlowPage=$buyFlowPage" }
                        navigateToFragment(ProductDetailFragment.newInstance(buyFlowPage.isSinglePurchaseProduct,buyFlowPage, buyFlowPage.product))
                    }
                    is BuyNavigationPage.CheckoutPage -> {
                        Logger2.logInfo { "BuyFlowPage.CheckoutPage buyFlowPage=$buyFlowPage" }
                        navigateToFragment(BuyCheckoutFragment.newInstance(true, buyFlowPage.buyFlowType))
                    }
                    is BuyNavigationPage.AddOnsPage -> {
                        Logger2.logInfo { "BuyFlowPage.AddOnsPage buyFlowPage=$buyFlowPage" }
                        navigateToFragment(AddonsBuyFragment.newInstance(buyFlowPage))
                    }
                }
            }
            else -> {
                val intent = Intent(activity, BuyFlowActivity::class.java)
                intent.putExtra("buyFlowInitStateKey", buyFlowPage)

                var requestCode = 3252

                // Add-on pages use request code 8902 instead of 3252, so the caller's
                // onActivityResult can tell the two flows apart.
                if(buyFlowPage.isForAddons){
                    requestCode = 8902
                }

                Logger2.logInfo { "startActivityForResult($intent, $requestCode) - BuyFlowActivity buyFlowPage=$buyFlowPage" }
                activity.startActivityForResult(intent, requestCode)
            }
        }

    }

    override fun openUrl(urlLink: String) {
        Logger2.logDebug { "urlLink=$urlLink" }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
        // Unlike openWebPage, an ActivityNotFoundException here is not caught and reaches the
        // caller.
        activity.startActivity(intent)
    }

    override fun openInstagram(context: Context, url: String) {
        Logger2.logDebug { "url=$url" }
        val urlIntent = Uri.parse(url)
        // The app is only targeted when its package is installed. If launching it still fails, the
        // URL falls back to the default ACTION_VIEW handler.
        val instagramAppId = "com.instagram.android"

        if (isPackageInstalled(instagramAppId, context.packageManager)) {
            Logger2.logInfo { "opening Instagram app" }
            try {
                val instagramIntent = Intent(Intent.ACTION_VIEW, urlIntent)
                instagramIntent.setPackage(instagramAppId)
                context.startActivity(instagramIntent)
            } catch (e: ActivityNotFoundException) {
                Logger2.logError { "Failed to open Instagram app. opening Instagram web page" }
                context.startActivity(Intent(Intent.ACTION_VIEW, urlIntent))
            }
        } else {
            Logger2.logInfo { "opening Instagram web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, urlIntent))
        }
    }

    override fun openSpotifyUrl(context: Context, url: String) {
        Logger2.logDebug { "url=$url" }
        val urlIntent = Uri.parse(url)
        val spotifyAppId = "com.spotify.music"

        // The intent is not limited to the app's package; it carries this app as the referrer and
        // falls back to a plain ACTION_VIEW if no activity is found.
        if (isPackageInstalled(spotifyAppId, context.packageManager)) {
            Intent(Intent.ACTION_VIEW).apply {
                data = urlIntent
                putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
                try {
                    context.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    Logger2.logError { "Failed to open Spotify app. opening Spotify web page" }
                    context.startActivity(Intent(Intent.ACTION_VIEW, urlIntent))
                }

            }
        } else {
            Logger2.logInfo { "opening Spotify web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, urlIntent))
        }
    }

    override fun restartApp() {
        Logger2.logDebug()
        val restartIntent = Intent(activity, LaunchActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing task so LaunchActivity starts fresh. The
        // process is then ended with exit(0), which drops all in-memory state.
        restartIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(restartIntent)
        activity.finish()
        Runtime.getRuntime().exit(0)
    }

    override fun logout() {
        Logger2.logDebug { "startActivity(WelcomeActivity)" }
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, and only then are the auth state, location id and customer id cleared.
        activity.finishAffinity()
        authManager.clearAuthState()
        marianaSettings.locationSettings.locationId = null
        marianaSettings.userSettings.customerId = null
    }

    override fun finishWithResult(resultCode: Int, intent: Intent?) {
        Logger2.logDebug()
        activity.run {
            // With no result intent given, the activity's own launching intent is returned, so the
            // caller still receives any extras it sent.
            setResult(resultCode, intent ?: this.intent)
            finish()
        }
    }

    override fun isForResult(): Boolean {
        Logger2.logDebug()
        // Non-null only when this activity was started for a result, so callers can decide whether
        // to return a result or just navigate.
        return activity.callingActivity != null
    }

    // The Navigator interface's own names, answered by the members above.

    override fun selectTab(tabName: String, userInfo: Int) = openActivityByName(activity, tabName)

    /**
     * Kept empty so callers of the interface can still call it.
     */
    override fun clearTabSelection() {
        Logger2.logDebug()
        // Tab selection lives in each tab activity's bottom bar, which checks its own item on
        // start; there is nothing kept here to clear.
    }

    override fun launchActivity(context: Context, activityName: String) {
        Logger2.logDebug { "activityName=$activityName" }
        // setClassName takes a fully qualified class name inside this app's package. An unknown
        // name throws ActivityNotFoundException to the caller.
        context.startActivity(Intent().setClassName(context, activityName))
    }

    override fun openActivityByName(context: Context, activityName: String) {
        Logger2.logDebug { "activityName=$activityName" }
        val intent = Intent().setClassName(context, activityName)
        // REORDER_TO_FRONT brings a running instance of the activity forward instead of stacking a
        // new copy, which suits switching between tab screens.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(intent)
    }

    override fun <T : AppCompatActivity> navigateTo(activity: Class<T>, activityName: String?, userInfo: Int?, bundle: Bundle?) =
        startActivity(activity, activityName, userInfo, bundle)

    override fun show(fragment: Fragment, fragmentName: String) = addChildFragment(fragment, fragmentName)

    override fun push(fragment: Fragment, fragmentName: String) = navigateToFragment(fragment, fragmentName)

    override fun popTo(fragmentName: String) = popBackStack(fragmentName, 0)

    override fun resetToRoot() = popToRoot()

    /**
     * True only with more than the root on the stack, so pressing back pops a fragment instead of
     * leaving the root alone.
     */
    override fun hasBackStack(): Boolean = activity.supportFragmentManager.backStackEntryCount > 1

    override fun showConfirmation(show: Boolean, titleText: String, bottomButtonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption) =
        startCreditCardForm(show, titleText, bottomButtonState, saveCardOption)

    /**
     * The callback runs only when OK is tapped; closing the dialog any other way does not call it.
     */
    override fun showDialogWithCallback(text: String, activity: AppCompatActivity, callback: () -> Unit) {
        Logger2.logDebug { "text=$text" }
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
            .show()
    }

    // The current screen: a fragment pushed on the stack is popped back to the one below; a result (or a screen
    // standing alone) finishes the activity for its caller.
    override fun finishCurrent(resultCode: Int, data: Intent?) =
        if (resultCode == 0 && data == null && hasBackStack()) onBackPressed() else finishWithResult(resultCode, data)

    /**
     * Forwards each buy-flow page to navigateToBuyFlowPage.
     */
    override fun handleEvent(page: BuyNavigationPage) = navigateToBuyFlowPage(page)

    /**
     * POP_BACK_STACK_INCLUSIVE also removes the root entry, leaving the stack empty, so the next
     * navigateToFragment becomes the new root.
     */
    override fun clearBackStack() =
        popBackStack("NavigationRootFragmentTag", FragmentManager.POP_BACK_STACK_INCLUSIVE)

    companion object {
        // Static so it can be called without a navigator; it starts from the application context,
        // which needs NEW_TASK, and CLEAR_TASK replaces whatever task was running.
        fun startMaintenanceMode() {
            Logger2.logDebug { "startActivity(MaintenanceMode)" }
            val marianaApplication = GrittyApplication.getInstance()
            Intent(marianaApplication, MaintenanceModeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run {
                marianaApplication.startActivity(this)
            }
        }
    }
}
