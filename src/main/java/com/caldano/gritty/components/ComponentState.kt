/*
 * Defines a closed set of three singleton states (empty, error and idle), so a `when` over
 * ComponentState can be exhaustive without an else branch.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2

sealed class ComponentState {
    init {
        Logger2.logDebug()
    }

    object EmptyState : ComponentState() {
        init {
            Logger2.logDebug()
        }

    }
    object ErrorState : ComponentState() {
        init {
            Logger2.logDebug()
        }

    }
    object IdleState : ComponentState() {
        init {
            Logger2.logDebug()
        }

    }
}
