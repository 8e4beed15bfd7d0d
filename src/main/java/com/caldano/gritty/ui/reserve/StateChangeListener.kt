/*
 * A single-method callback through which an implementer receives a ReservationViewState.
 */
package com.caldano.gritty.ui.reserve

interface StateChangeListener {
    fun onStateChanged(state: ReservationViewState)
}
