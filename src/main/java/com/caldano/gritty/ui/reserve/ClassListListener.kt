package com.caldano.gritty.ui.reserve

/**
 * Receives each new ClassListState, either empty or one page of classes.
 */
interface ClassListListener {
    /** change listener for [ClassListState] */
    fun onStateChanged(state: ClassListState)
}
