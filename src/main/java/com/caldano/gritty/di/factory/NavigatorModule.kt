/*
 * Supplies a Navigator whose methods write a debug log and do nothing else: no fragment
 * transaction, activity start, URL opening or logout takes place. The overrides below the inner
 * comment forward to the ones above it, so any call produces exactly one log line. Both boolean
 * queries return a constant false, which makes hasBackStack always true. provideNavigator carries
 * no scope annotation, so Dagger builds a new LoggingNavigator for each request.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class NavigatorModule {
    init {
        Logger2.logProvide()
    }

    // Navigator that only logs the calls it receives.
    class LoggingNavigator : Navigator {
        /**
         * Logs each construction, so every provideNavigator call shows up in the log.
         */
        init {
            Logger2.logProvide()
        }

        override fun navigateToBuyFlowPage(buyFlowPage: BuyNavigationPage) {
            Logger2.logDebug { "buyFlowPage=$buyFlowPage" }
        }

        override fun restartApp() {
            Logger2.logDebug()
        }

        override fun onBackPressed() {
            Logger2.logDebug()
        }

        override fun navigateToFragment(fragment: Fragment, tag: String) {
            Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        }

        override fun addChildFragment(fragment: Fragment, tag: String) {
            Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        }

        override fun popToRoot() {
            Logger2.logDebug()
        }

        override fun popBackStack(tag: String, flag: Int) {
            Logger2.logDebug { "tag=$tag, flag=$flag" }
        }

        /**
         * Only the title is logged; the enabled flag, button state and save-card option are
         * dropped.
         */
        override fun startCreditCardForm(
            isEnabled: Boolean,
            formTitle: String,
            buttonState: CreditCardFormFragment.Factory.ButtonState,
            saveCardOption: CreditCardFormFragment.Factory.SaveCardOption
        ) {
            Logger2.logDebug { "formTitle=$formTitle" }
        }

        /**
         * Always false, so callers see the navigator as never being at the root fragment.
         */
        override fun isAtRootFragment(): Boolean {
            Logger2.logDebug()
            return false
        }

        override fun finishWithResult(result: Int, data: Intent?) {
            Logger2.logDebug { "result=$result, data=$data" }
        }

        override fun openInstagram(context: Context, url: String) {
            Logger2.logDebug { "url=$url" }
        }

        /**
         * showMessage is never invoked, so a caller that waits for it never gets a call.
         */
        override fun openWebPage(
            url: String,
            activity: AppCompatActivity,
            showMessage: () -> Unit
        ) {
            Logger2.logDebug { "url=$url" }
        }

        override fun openSpotifyUrl(context: Context, url: String) {
            Logger2.logDebug { "url=$url" }
        }

        override fun openUrl(urlLink: String) {
            Logger2.logDebug { "urlLink=$urlLink" }
        }

        /**
         * Only requestCode is logged; the activity class, URL and bundle are dropped.
         */
        override fun <T : AppCompatActivity> startActivity(
            activityClass: Class<T>,
            urlLink: String?,
            requestCode: Int?,
            data: Bundle?
        ) {
            Logger2.logDebug { "requestCode=$requestCode" }
        }

        override fun logout() {
            Logger2.logDebug()
        }

        /**
         * Always false, so callers always take the path for a flow that was not started for a
         * result.
         */
        override fun isForResult(): Boolean {
            Logger2.logDebug()
            return false
        }

        // The Navigator interface's own names, answered by the members above.

        override fun selectTab(tabName: String, userInfo: Int) {
            Logger2.logDebug { "tabName=$tabName, userInfo=$userInfo" }
        }

        override fun clearTabSelection() {
            Logger2.logDebug()
        }

        override fun launchActivity(context: Context, activityName: String) {
            Logger2.logDebug { "activityName=$activityName" }
        }

        override fun openActivityByName(context: Context, activityName: String) {
            Logger2.logDebug { "activityName=$activityName" }
        }

        /**
         * activityName lands in the urlLink parameter and userInfo in requestCode, so
         * navigateTo(X, "a", 5, null) logs "requestCode=5".
         */
        override fun <T : AppCompatActivity> navigateTo(activity: Class<T>, activityName: String?, userInfo: Int?, bundle: Bundle?) =
            startActivity(activity, activityName, userInfo, bundle)

        override fun show(fragment: Fragment, fragmentName: String) = addChildFragment(fragment, fragmentName)

        override fun push(fragment: Fragment, fragmentName: String) = navigateToFragment(fragment, fragmentName)

        /**
         * Always passes flag 0, so popTo("list") logs "tag=list, flag=0".
         */
        override fun popTo(fragmentName: String) = popBackStack(fragmentName, 0)

        override fun resetToRoot() = popToRoot()

        /**
         * isAtRootFragment is always false, so this is always true.
         */
        override fun hasBackStack(): Boolean = !isAtRootFragment()

        /**
         * show maps to isEnabled and titleText to formTitle; as above, only the title reaches the
         * log.
         */
        override fun showConfirmation(show: Boolean, titleText: String, bottomButtonState: CreditCardFormFragment.Factory.ButtonState, saveCardOption: CreditCardFormFragment.Factory.SaveCardOption) =
            startCreditCardForm(show, titleText, bottomButtonState, saveCardOption)

        /**
         * The callback is never invoked.
         */
        override fun showDialogWithCallback(text: String, activity: AppCompatActivity, callback: () -> Unit) {
            Logger2.logDebug { "text=$text" }
        }

        override fun finishCurrent(resultCode: Int, data: Intent?) = finishWithResult(resultCode, data)

        override fun handleEvent(page: BuyNavigationPage) = navigateToBuyFlowPage(page)

        override fun clearBackStack() {
            Logger2.logDebug()
        }
    }

    /**
     * Returns a new instance on every call; no state is shared between the instances.
     */
    @Provides
    fun provideNavigator(): Navigator {
        return LoggingNavigator()
    }
}
