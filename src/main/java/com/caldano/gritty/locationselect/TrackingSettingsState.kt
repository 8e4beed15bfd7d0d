/*
 * Closed set of tracking-settings states: loading, a selected region, or a loaded set of
 * locations. Each state logs its creation, and the base init logs once more for every instance.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2

sealed class TrackingSettingsState {

    init {
        Logger2.logCreate()
    }
    /**
     * A single shared instance, so its own init logs only once.
     */
    object LoadingState: TrackingSettingsState() {
        init {
            Logger2.logCreate()
        }
    }
    class RegionSelected(val region: Region) : TrackingSettingsState() {

        init {
            Logger2.logCreate()
        }
    }
    class LocationsLoaded(val locations: Set<Location>) : TrackingSettingsState() {

        init {
            Logger2.logCreate()
        }
    }
}
