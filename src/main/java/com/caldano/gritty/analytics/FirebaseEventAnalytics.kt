/*
 * Forwards each typed event to FirebaseAnalytics.logEvent, using the enum constant's title as the
 * event name. Only taps can carry parameters: a given AnalyticsData becomes item_id and item_name,
 * and every other call sends no bundle.
 */
package com.caldano.gritty.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.caldano.gritty.util.BundleFactory
import com.caldano.gritty.util.logging.Logger2 as Logger

class FirebaseEventAnalytics(private val firebaseAnalytics: FirebaseAnalytics) : EventAnalytics {
    init {
        Logger.logCreate()
    }

    override fun trackSuccess(event: SuccessEvent) {
        Logger.logDebug { "event=$event" }
        firebaseAnalytics.logEvent(event.title, null)
    }

    override fun userTapped(event: TapEvent, data: AnalyticsData?) {
        Logger.logDebug { "event=$event" }
        // Stays null when data is null, so a tap without data logs no parameters;
        // AnalyticsData("a", "b") gives item_id=a, item_name=b.
        var bundle: Bundle? = null
        if (data != null) {
            bundle = BundleFactory.createEmptyBundle()
            bundle.putString("item_id", data.key)
            bundle.putString("item_name", data.value)
        }

        firebaseAnalytics.logEvent(event.title, bundle)
    }

    override fun trackViewed(event: ViewEvent) {
        Logger.logDebug { "event=$event" }
        firebaseAnalytics.logEvent(event.title, null)
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
