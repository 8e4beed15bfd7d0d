package com.caldano.gritty.about

/** Receives each new [ViewState]. */
interface ViewStateListener {
    /**
     * Object states arrive as the same instance each time.
     */
    fun render(state: ViewState)
}
