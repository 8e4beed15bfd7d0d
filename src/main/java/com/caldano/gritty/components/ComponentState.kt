package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics

/**
 * There are exactly three singleton states, and ComponentStateHost passes IdleState as its idle
 * value.
 */
sealed class ComponentState {
    init {
        Analytics.d()
    }

    object EmptyState : ComponentState() {
        init {
            Analytics.d()
        }

    }
    object ErrorState : ComponentState() {
        init {
            Analytics.d()
        }

    }
    object IdleState : ComponentState() {
        init {
            Analytics.d()
        }

    }
}
