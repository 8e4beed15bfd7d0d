/*
 * Declares a single callback that receives a ComponentsState2 value.
 */
package com.caldano.gritty.about

interface ComponentsStateListener {
    fun onComponentsState(state: ComponentsState2)
}
