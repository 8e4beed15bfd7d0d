/*
 * An immutable value pairing a set of chosen locations with an optional region and a region id.
 * Data class equality compares all three, and every instance, including copies, logs its creation.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2

data class SelectedLocations(
    val locations: Set<Location>,
    val region: Region?,
    val regionId: String
) {
    init {
        Logger2.logCreate()
    }
}
