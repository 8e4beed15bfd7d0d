/*
 * A closed set of navigation events: In carries a url, Out an optional booking window in minutes.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class NavigationEvent {
    /**
     * Runs before each subclass's own init, so every event logs creation twice.
     */
    init {
        logCreate()
    }

    data class In(val url: String): NavigationEvent() {
        init {
            logCreate()
        }
    }

    data class Out(val bookingWindowMins: Int?): NavigationEvent() {
        init {
            logCreate()
        }
    }
}
