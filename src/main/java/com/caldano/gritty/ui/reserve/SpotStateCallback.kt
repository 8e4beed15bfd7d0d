package com.caldano.gritty.ui.reserve

interface SpotStateCallback {
    /**
     * Null is a valid result, so implementations must handle it.
     */
    fun onResult(spotState: SpotState?)
}
