package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.util.logging.Logger2

class ViewEventLoggerModule2 {
    init {
        Logger2.logCreate()
    }

    fun provideViewEventLogger(
        viewKey: ViewEvent,
        eventAnalytics: EventAnalytics,
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Logger2.logProvide()
        // The constructor takes lifecycle, view key, then analytics, unlike this method's
        // parameter order, so keep those positions aligned.
        return ViewEventLogger(
            lifecycle,
            viewKey,
            eventAnalytics
        )
    }
}
