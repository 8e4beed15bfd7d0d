/*
 * Returns the fixed text naming the navigator's finishCurrent call, as a function object.
 */
package com.caldano.gritty.ui.buy

internal object NavigatorFinishCurrentMessage : () -> String {
    override fun invoke() = "navigator.finishCurrent"
}
