package com.caldano.gritty.ui.reserve

/**
 * Receives ComponentsState values; a when over them needs only Empty and ComponentsUpdated.
 */
interface ReserveStateListener {
    fun onStateChanged(state: ComponentsState)
}
