/*
 * Holds a module-visible function object that returns the "SpotMapState.Complete" label text.
 */
package com.caldano.gritty.ui.reserve

internal object SpotMapCompleteLabel : () -> String {

    override fun invoke(): String {
        return "SpotMapState.Complete"
    }
}
