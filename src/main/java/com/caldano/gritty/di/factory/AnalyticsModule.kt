/*
 * Provides EventAnalytics as a FirebaseEventAnalytics wrapping the shared FirebaseAnalytics
 * instance; it needs a Context binding in whatever component installs it.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.FirebaseEventAnalytics
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {
    init {
        Logger.logCreate()
    }

    @Provides
    fun provideAnalytics(context: Context): EventAnalytics {
        Logger.logProvide()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return FirebaseEventAnalytics(firebaseAnalytics)
    }
}
