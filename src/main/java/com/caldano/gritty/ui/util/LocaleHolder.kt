/*
 * Keeps one process-wide Locale read from a Configuration. The first getLocale call fills it, and
 * later calls return the stored value even if the Configuration they pass differs. Only
 * updateLocale replaces it.
 */
package com.caldano.gritty.ui.util

import android.content.res.Configuration
import android.os.Build
import com.caldano.gritty.util.logging.Logger2
import java.util.Locale

object LocaleHolder {
    lateinit var currentLocale: Locale

    fun getLocale(configuration: Configuration): Locale {
        Logger2.logDebug()
        if (!::currentLocale.isInitialized) {
            updateLocale(configuration)
        }
        return currentLocale
    }

    init {
        Logger2.logCreate()
    }

    fun updateLocale(configuration: Configuration) {
        Logger2.logDebug()
        // From API 24 (N) on, the first entry of the locale list is used; older versions offer
        // only the single deprecated locale field.
        currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }
}
