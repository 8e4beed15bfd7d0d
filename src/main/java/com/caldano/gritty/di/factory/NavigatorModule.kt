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
        init {
            Logger2.logProvide()
        }

        override fun showBuyFlowPage(buyFlowPage: BuyNavigationPage) {
            Logger2.logDebug { "buyFlowPage=$buyFlowPage" }
        }

        override fun resetFlow() {
            Logger2.logDebug()
        }

        override fun finishFlow() {
            Logger2.logDebug()
        }

        override fun replaceFragment(fragment: Fragment, tag: String) {
            Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        }

        override fun addFragment(fragment: Fragment, tag: String) {
            Logger2.logDebug { "fragment=$fragment, tag=$tag" }
        }

        override fun navigateHome() {
            Logger2.logDebug()
        }

        override fun showFlaggedTag(tag: String, flag: Int) {
            Logger2.logDebug { "tag=$tag, flag=$flag" }
        }

        override fun showPaymentForm(
            isEnabled: Boolean,
            formTitle: String,
            buttonState: CreditCardFormFragment.Factory.ButtonState,
            saveCardOption: CreditCardFormFragment.Factory.SaveCardOption
        ) {
            // Only the title is logged. The enabled flag, button state and save-card option are
            // ignored.
            Logger2.logDebug { "formTitle=$formTitle" }
        }

        /**
         * Always returns false, so this navigator never reports a back press as consumed.
         */
        override fun handleBackPress(): Boolean {
            Logger2.logDebug()
            return false
        }

        override fun onActivityResult(result: Int, data: Intent?) {
            Logger2.logDebug { "result=$result, data=$data" }
        }

        override fun openInAppUrl(context: Context, url: String) {
            Logger2.logDebug { "url=$url" }
        }

        /**
         * The showMessage callback is never invoked here, and the activity is unused.
         */
        override fun openUrlWithFallback(
            url: String,
            activity: AppCompatActivity,
            showMessage: () -> Unit
        ) {
            Logger2.logDebug { "url=$url" }
        }

        override fun openExternalUrl(context: Context, url: String) {
            Logger2.logDebug { "url=$url" }
        }

        override fun openUrlLink(urlLink: String) {
            Logger2.logDebug { "urlLink=$urlLink" }
        }

        override fun <T : AppCompatActivity> startActivity(
            activityClass: Class<T>,
            urlLink: String?,
            requestCode: Int?,
            data: Bundle?
        ) {
            // Only the request code is logged. The activity class, link and bundle are ignored.
            Logger2.logDebug { "requestCode=$requestCode" }
        }

        override fun closeAll() {
            Logger2.logDebug()
        }
    }

    /**
     * Each call returns a new LoggingNavigator, so no screen change or link opening ever happens
     * through it.
     */
    @Provides
    fun provideNavigator(): Navigator {
        return LoggingNavigator()
    }
}
