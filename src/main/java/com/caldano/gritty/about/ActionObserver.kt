package com.caldano.gritty.about

/**
 * Callback that receives each ComponentsState emitted as an action event.
 */
fun interface ActionObserver {
    fun onActionEvent(action: ComponentsState)
}
