package com.caldano.gritty.ui.util

/**
 * A state machine that renders State through its [stateCallback] and takes Action through
 * [submit] (some screens call it [handleAction]).
 */
abstract class Store<Action, State> {
    abstract val stateCallback: StateRenderer<State>

    open fun submit(action: Action) {
    }

    open fun handleAction(action: Action) = submit(action)
}
