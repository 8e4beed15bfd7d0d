/*
 * Closed set of class history states: idle, a replaced component list, or a replaced title.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ClassHistoryState {

    /**
     * Runs before each subclass's own init, so constructing any subclass calls Logger2.logCreate
     * twice.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * A single shared instance, so its two logCreate calls happen once, when the object is first
     * touched.
     */
    object Idle : ClassHistoryState() {
        init {
            Logger2.logCreate()
        }
    }

    data class ComponentsUpdated(val components: List<Component>) : ClassHistoryState() {
        init {
            Logger2.logCreate()
        }
    }

    data class TitleUpdated(val title: String) : ClassHistoryState() {
        init {
            Logger2.logCreate()
        }
    }
}
