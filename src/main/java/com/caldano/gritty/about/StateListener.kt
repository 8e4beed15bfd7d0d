package com.caldano.gritty.about

/**
 * Receives each ComponentAction the payment methods state machine reports.
 */
interface StateListener {
    fun onStateChanged(state: ComponentAction)
}
