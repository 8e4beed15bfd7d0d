/*
 * Declares one render call that takes a state of the given type.
 */
package com.caldano.gritty.ui.util

interface StateRenderer<State>{
    fun render(state:State)
}
