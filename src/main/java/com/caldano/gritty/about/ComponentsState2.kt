/*
 * Represents component updates as idle, done, a text message, or an updated component list, each
 * logging through Logger2 when created.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ComponentsState2 {
    /**
     * Base init runs first, so each new Message2 or ComponentsUpdated makes two logDebug calls.
     */
    init {
        Logger2.logDebug()
    }

    object Idle : ComponentsState2() {
        init {
            Logger2.logDebug()
        }
    }

    object Done : ComponentsState2() {
        init {
            Logger2.logDebug()
        }
    }

    data class Message2(val message: String) : ComponentsState2() {
        init {
            Logger2.logDebug()
        }
    }

    data class ComponentsUpdated(val components: List<Component>) : ComponentsState2() {
        init {
            Logger2.logDebug()
        }
    }
}
