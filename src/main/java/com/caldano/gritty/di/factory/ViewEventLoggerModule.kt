package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.util.logging.Logger
import dagger.Module
import dagger.Provides

@Module
class ViewEventLoggerModule {

    init {
        Logger.debug()
    }

    /**
     * Needs a ViewEvent binding from another module, such as AccountCreditsModule. Without one,
     * Dagger fails at compile time.
     */
    @Provides
    fun provideViewEventLogger(
        viewKey: ViewEvent,
        eventAnalytics: EventAnalytics,
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Logger.trace()
        return ViewEventLogger(lifecycle, viewKey, eventAnalytics)
    }
}
