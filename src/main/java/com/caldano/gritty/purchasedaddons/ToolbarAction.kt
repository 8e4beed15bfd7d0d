/*
 * Toolbar actions: View pairs a view action with a history flag, and Dismiss is a single object
 * whose init blocks run only on first access.
 */
package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.ui.util.DataHolderBase as Stateful
import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class ToolbarAction {
    init {
        logCreate()
    }

    data class View(val viewAction: Stateful<Unit>, val isHistory: Boolean) : ToolbarAction() {
        init {
            logCreate()
        }
    }

    object Dismiss : ToolbarAction() {
        init {
            logCreate()
        }
    }
}
