/*
 * Picks a display name for the selected locations: the region's name if a region is set, else the
 * one location's name, else a fixed placeholder for two or more. It returns null when there is
 * neither a region nor any location.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.ui.reserve.SelectedLocations
import com.caldano.gritty.util.logging.Logger2

fun SelectedLocations.extractName(): String? {
    Logger2.logDebug()
    return if (region != null) {
        region?.name
    } else if (locations.isNotEmpty()) {
        when (locations.size) {
            1 -> locations.single().name
            else -> "(Multiple Locations)"
        }
    } else {
        null
    }
}
