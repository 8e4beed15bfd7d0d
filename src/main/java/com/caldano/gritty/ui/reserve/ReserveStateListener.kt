/*
 * Its default onStateChanged copies the received state into the implementer's mutable state
 * property.
 */
package com.caldano.gritty.ui.reserve

interface ReserveStateListener {
    var state: ComponentsState

    fun onStateChanged(state: ComponentsState) {
        this.state = state
    }
}
