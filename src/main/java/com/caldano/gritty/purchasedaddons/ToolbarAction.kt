package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.ui.util.Stateful
import com.caldano.gritty.util.Analytics.logConstructor

sealed class ToolbarAction {
    init {
        logConstructor()
    }

    data class View(val viewAction: Stateful<Unit>, val isHistory: Boolean) : ToolbarAction() {
        init {
            logConstructor()
        }
    }

    /**
     * As a singleton, its init and the base init run once, on first access, not per use.
     */
    object Dismiss : ToolbarAction() {
        init {
            logConstructor()
        }
    }
}
