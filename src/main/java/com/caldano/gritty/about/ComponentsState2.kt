package com.caldano.gritty.about

import com.caldano.gritty.util.Analytics

/**
 * Each construction logs twice, because this base init runs before the subtype's own init.
 */
sealed class ComponentsState2 {
    init {
        Analytics.log()
    }

    object Idle : ComponentsState2() {
        init {
            Analytics.log()
        }
    }

    object Done : ComponentsState2() {
        init {
            Analytics.log()
        }
    }

    /**
     * copy() also runs the constructor, so copies log as well.
     */
    data class Message(val message: String) : ComponentsState2() {
        init {
            Analytics.log()
        }
    }

    data class ComponentsUpdated(val components: List<g.c.a.a_2>) : ComponentsState2() {
        init {
            Analytics.log()
        }
    }
}
