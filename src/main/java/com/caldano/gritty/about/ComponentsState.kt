package com.caldano.gritty.about

import com.caldano.gritty.util.Analytics
import ui.components.core.Component

/**
 * Sealed, so an exhaustive when must also handle Reset. The base init logs before each subclass
 * init.
 */
sealed class ComponentsState {
    init {
        Analytics.Logger.logCreate()
    }

    object Idle : ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    object Loading : ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    object Empty : ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    /**
     * page and maxPage are stored as given, and neither is range-checked here.
     */
    data class ComponentsUpdated(val components: List<Component>, val page: Int, val maxPage: Int): ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    data class Message(val message: String): ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    object Reset: ComponentsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
}
