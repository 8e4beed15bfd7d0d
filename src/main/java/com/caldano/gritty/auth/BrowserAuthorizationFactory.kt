package com.caldano.gritty.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.caldano.gritty.util.logging.Logger2
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.ExactBrowserMatcher
import timber.log.Timber
import javax.inject.Inject

/**
 * Factory to create AuthorizationServices
 */
class BrowserAuthorizationFactory @Inject constructor(private val context: Context, private val authManager: AuthManager){
    init {
      Logger2.isGrittyApp()
    }

    /**
     * Create an [AuthorizationService].
     *
     * @param useBrowser when true, the default configuration is used instead of the found browser
     * @throws BrowserNotFoundException Throw exception if no browser is found
     */
    @Throws(BrowserNotFoundException::class)
    fun createAuthorizationService(useBrowser: Boolean = false): AuthorizationService {
        Logger2.logDebug()
        // A browser is required even when useBrowser is true or the stored state selects the
        // default configuration.
        val browser = findBrowser()
        if (browser == null) {
            throw BrowserNotFoundException()
        } else {
            val authState = authManager.getAuthState()
            // The found browser is applied only when useBrowser is false and the stored state is
            // absent or not authorized.
            return if ((authState != null && authState.isAuthorized) || useBrowser) {
                AuthorizationService(context, defaultAppAuthConfiguration)
            } else {
                val builder = appAuthConfigurationBuilder()
                builder.setBrowserMatcher(ExactBrowserMatcher(browser))
                val config = builder.build()
                AuthorizationService(context, config)
            }
        }
    }

    /**
     * Find a browser by checking for Chrome first and then
     * trying to find the default browser of their phone
     *
     * @return descriptor of the found browser, or null
     */
    private fun findBrowser(): BrowserDescriptor? {
        Logger2.logDebug()
        var packageInfo: PackageInfo? = null
        val packageManager = context.packageManager
        try {
            // Chrome is preferred; a missing or disabled Chrome falls back to the first launchable
            // browser.
            packageInfo = packageManager.getPackageInfo(
                packageManager.getApplicationInfo("com.android.chrome", 0).packageName,
                PackageManager.GET_SIGNATURES
            )
        } catch (ex: PackageManager.NameNotFoundException) {
          Logger2.logError(ex)
            Timber.e("Browser Selection: Chrome not installed or disabled. Trying default browser")

            packageInfo = findDefaultBrowserPackage(packageManager)
        }

        if (packageInfo != null) {
            val browserIntent = packageManager.getLaunchIntentForPackage(packageInfo.packageName)
            // An installed package with no launchable activity is replaced by the fallback search.
            if (browserIntent?.resolveActivity(packageManager) == null) {
                packageInfo = findDefaultBrowserPackage(packageManager)
                if (packageInfo == null) {
                    return null
                }
            }

            val customTabIntent = Intent()
            // Custom tabs are enabled only when the chosen package exposes this service.
            customTabIntent.action = "android.support.customtabs.action.CustomTabsService"
            customTabIntent.setPackage(packageInfo.packageName)
            val resolveInfo = packageManager.resolveService(customTabIntent, 0)
            val useCustomTab = resolveInfo != null
            return BrowserDescriptor(packageInfo, useCustomTab)
        }

        return null
    }

    /**
     * Query for installed browsers and return the first one that can be launched
     *
     * @param packageManager [PackageManager]
     * @return [PackageInfo]
     */
    private fun findDefaultBrowserPackage(packageManager: PackageManager): PackageInfo? {
        Logger2.logDebug()
        // A bare http URI matches any app that handles web links, which lists the installed
        // browsers.
        val testIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfoList =
            packageManager.queryIntentActivities(testIntent, 0)
        if (resolveInfoList != null) {
            for (resolveInfo in resolveInfoList) {
                val packageName = resolveInfo.activityInfo?.packageName
                if (packageName != null) {
                    val browserIntent = packageManager.getLaunchIntentForPackage(packageName)
                    if (browserIntent?.resolveActivity(packageManager) != null) {
                        try {
                            // The first launchable match wins, in the order queryIntentActivities
                            // returns.
                            return packageManager.getPackageInfo(
                                resolveInfo.activityInfo.packageName,
                                PackageManager.GET_SIGNATURES
                            )
                        } catch (ex: PackageManager.NameNotFoundException) {
                          // A package that disappears between the query and this lookup is
                          // skipped, and the search continues.
                          Logger2.logError(ex)
                        }
                    }
                }
            }
        }

        return null
    }
}
