package com.caldano.gritty.ui.reserve

/**
 * Single-method listener that receives a ReserveEvent2 on each state change.
 */
interface ClassListCallback {
    fun onStateChanged(event: ReserveEvent2)
}
