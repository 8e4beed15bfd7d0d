/*
 * A receiver contract that holds a current ScreenEvent and accepts new ones.
 */
package com.caldano.gritty.home

interface ScreenEventListener {
    var state: ScreenEvent

    fun onScreenEvent(event: ScreenEvent)
}
