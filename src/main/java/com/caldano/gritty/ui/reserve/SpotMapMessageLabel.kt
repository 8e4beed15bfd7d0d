/*
 * Holds a module-visible function object that returns the "SpotMapState.Message" label text.
 */
package com.caldano.gritty.ui.reserve

internal object SpotMapMessageLabel : () -> String {

    override fun invoke(): String {
        return "SpotMapState.Message"
    }
}
