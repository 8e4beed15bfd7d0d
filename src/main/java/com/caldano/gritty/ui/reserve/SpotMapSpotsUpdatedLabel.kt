/*
 * Holds a module-visible function object returning the spots-updated spot-map state label text.
 */
package com.caldano.gritty.ui.reserve

internal object SpotMapSpotsUpdatedLabel : () -> String {

    override fun invoke(): String {
        return "SpotMapState.SpotsUpdated "
    }
}
