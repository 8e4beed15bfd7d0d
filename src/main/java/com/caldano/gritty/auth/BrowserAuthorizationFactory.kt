package com.caldano.gritty.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.caldano.gritty.util.logging.Logger2
import net.openid.appauth.b
import net.openid.appauth.g_2

/**
 * Factory to create AuthorizationServices
 */
class BrowserAuthorizationFactory(private val context: Context, private val authManager: AuthManager){
    init {
      Logger2.isGrittyApp()
    }

    /**
     * Create an [g_2].
     *
     * @param useBrowser when true, the default configuration is used instead of the found browser
     * @throws BrowserNotFoundException Throw exception if no browser is found
     */
    @Throws(BrowserNotFoundException::class)
    fun createAuthorizationService(useBrowser: Boolean = false): g_2 {
        Logger2.logMessage()
        // A browser is required even when useBrowser is true or the stored state selects the
        // default configuration.
        val browser = findBrowser()
        if (browser == null) {
            throw BrowserNotFoundException()
        } else {
            val authState = authManager.getAuthState()
            // The found browser is applied only when useBrowser is false and the stored state is
            // absent or its k() is false.
            return if ((authState != null && authState.k()) || useBrowser) {
                g_2(context, b.c)
            } else {
                val builder = b.b_2()
                builder.b(net.openid.appauth.s.f_2(browser))
                val config = builder.a()
                g_2(context, config)
            }
        }
    }

    /**
     * Find a browser by checking for Chrome first and then
     * trying to find the default browser of their phone
     *
     * @return descriptor of the found browser, or null
     */
    private fun findBrowser(): net.openid.appauth.s.b? {
        Logger2.logMessage()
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
          Logger2.logException(ex)
            m.a.a_2.b("Browser Selection: Chrome not installed or disabled. Trying default browser")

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
            return net.openid.appauth.s.b(packageInfo, useCustomTab)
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
        Logger2.logMessage()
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
                          Logger2.logException(ex)
                        }
                    }
                }
            }
        }

        return null
    }
}
