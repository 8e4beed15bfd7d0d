package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

/**
 * Provides for representing an empty bind action.
 *
 * @see UiState
 */
object EmptyState: UiState() {

    /**
     * Single instance, so every empty bind is the same object.
     */
    init {
        Logger2.logCreate()
    }
}
