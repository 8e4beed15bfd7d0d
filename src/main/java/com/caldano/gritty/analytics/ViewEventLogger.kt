/*
 * Reports its view event each time the given lifecycle reaches ON_RESUME, so returning to a screen
 * counts again; it registers itself with the lifecycle when constructed, so creating it is all a
 * caller must do.
 */
package com.caldano.gritty.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.caldano.gritty.util.logging.Logger2 as Logger

class ViewEventLogger(
    lifecycle: Lifecycle,
    private val viewKey: ViewEvent,
    private val eventAnalytics: EventAnalytics
) : LifecycleObserver {

    init {
        Logger.logCreate()
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun viewBecameVisible() {
        Logger.logDebug()
        eventAnalytics.trackViewed(viewKey)
    }

}
