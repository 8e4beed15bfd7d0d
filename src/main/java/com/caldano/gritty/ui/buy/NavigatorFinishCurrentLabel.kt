/*
 * Function object that always returns a fixed navigator label string when invoked.
 */
package com.caldano.gritty.ui.buy

object NavigatorFinishCurrentLabel : () -> String {
    override fun invoke(): String = "navigator.finishCurrent"
}
