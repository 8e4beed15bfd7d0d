package com.caldano.gritty.ui.reserve

/**
 * Receives the states of the filter options screen ([ClassHistoryState]).
 */
interface FilterStateCallback {
    var state: ClassHistoryState

    fun updateState(state: ClassHistoryState) {
        this.state = state
    }
}
