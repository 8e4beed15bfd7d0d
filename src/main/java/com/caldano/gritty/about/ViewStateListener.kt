package com.caldano.gritty.about

/** Receives each new [ViewState]. */
interface ViewStateListener {
    /**
     * Object states arrive as the same instance each time.
     */
    fun render(state: ViewState)

    /**
     * Renders a state (callers that report it as onState).
     */
    fun onState(state: ViewState) = render(state)

    /**
     * The state the screen shows now.
     */
    var state: ViewState
}
