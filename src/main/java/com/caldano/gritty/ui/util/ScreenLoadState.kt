package com.caldano.gritty.ui.util

/**
 * Used to indicate whether a screen is busy performing some long running operation.
 */
enum class ScreenLoadState {
    /**
     * The starting state LoadStateEventHolder posts before any refresh.
     */
    INITIALIZING,
    REFRESHING,
}
