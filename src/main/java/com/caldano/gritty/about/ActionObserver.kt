package com.caldano.gritty.about

/**
 * Callback that receives each ComponentsState emitted as an action event.
 */
interface ActionObserver {
    fun onActionEvent(action: ComponentsState)

    /**
     * The state the screen shows now.
     */
    var state: ComponentsState
}
