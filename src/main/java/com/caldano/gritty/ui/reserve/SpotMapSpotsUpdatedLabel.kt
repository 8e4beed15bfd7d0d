package com.caldano.gritty.ui.reserve

/**
 * File-private; invoke() always returns exactly this literal, including every character.
 */
private object SpotMapSpotsUpdatedLabel : () -> String {

    override fun invoke(): String {
        return "SpotMapState.SpotsUpdated "
    }
}
