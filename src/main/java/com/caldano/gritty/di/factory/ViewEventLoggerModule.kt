/*
 * Builds a ViewEventLogger from the screen's ViewEvent key, an EventAnalytics and a Lifecycle. The
 * key comes from whichever module binds ViewEvent, such as AccountCreditsModule.
 */
package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ViewEventLoggerModule {

    init {
        Logger2.logDebug()
    }

    @Provides
    fun provideViewEventLogger(
        viewKey: ViewEvent,
        eventAnalytics: EventAnalytics,
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Logger2.logMethod()
        return ViewEventLogger(lifecycle, viewKey, eventAnalytics)
    }
}
