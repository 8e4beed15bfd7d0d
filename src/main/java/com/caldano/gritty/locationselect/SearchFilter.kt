/*
 * Describes a location search filter as one of two cases, a single region or a set of locations.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2

sealed class SearchFilter {
    init {
        Logger2.logCreate()
    }
    data class RegionFilter(val region: Region) : SearchFilter() {
        init {
            Logger2.logCreate()
        }
    }
    /**
     * Building either case logs twice, because the base init block runs before the subclass one.
     */
    data class LocationsFilter(val locations: Set<Location>) : SearchFilter() {
        init {
            Logger2.logCreate()
        }
    }
}
