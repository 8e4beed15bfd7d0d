package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.Analytics
import g.c.a.a

sealed class ComponentsState {
    init {
        Analytics.log()
    }

    /**
     * Each object's init runs once, on first access, after the parent's init block.
     */
    object Empty : ComponentsState() {
        init {
            Analytics.log()
        }
    }

    data class ComponentsUpdated(val components: List<a>, val selectionCount: Int) :
        ComponentsState() {
        init {
            Analytics.log()
        }
    }
}
