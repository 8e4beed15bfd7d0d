/*
 * Builds a ViewEventLogger from the activity's Lifecycle, the view key and EventAnalytics. The
 * result, the ViewEvent input and the Lifecycle input all carry the ForActivity qualifier, so
 * Dagger matches only ForActivity bindings for them and ignores unqualified ViewEvent bindings.
 */
package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import com.caldano.gritty.di.ForActivity

@Module
class ViewEventLoggerModule2 {
    init {
        Logger2.logCreate()
    }

    @Provides
    @ForActivity
    fun provideViewEventLogger(
        @ForActivity
        viewKey: ViewEvent,
        eventAnalytics: EventAnalytics,
        @ForActivity
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Logger2.logProvide()
        // Argument order is lifecycle, key, analytics, which differs from the provider's parameter
        // order.
        return ViewEventLogger(
            lifecycle,
            viewKey,
            eventAnalytics
        )
    }
}
