/*
 * Sealed state for a components list, either Idle or ComponentsUpdated with the components and a
 * selection count. Building a state logs twice, first from the base init and then from the
 * subclass init.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ComponentsState {
    init {
        Logger2.logDebug()
    }

    object Idle : ComponentsState() {
        init {
            Logger2.logDebug()
        }
    }

    /**
     * As a data class, equality and copy work through components and selectionCount.
     */
    data class ComponentsUpdated(val components: List<Component>, val selectionCount: Int) :
        ComponentsState() {
        init {
            Logger2.logDebug()
        }
    }
}
