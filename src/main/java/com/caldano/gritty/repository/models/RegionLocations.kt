/*
 * Pairs one Region with its locations and calls Logger2.logCreate on construction.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class RegionLocations(
    val region: Region,
    val locations: List<Location>
) {

    init {
        Logger2.logCreate()
    }

}
