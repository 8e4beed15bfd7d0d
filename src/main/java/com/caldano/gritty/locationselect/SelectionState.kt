/*
 * Sealed set of selection events: a location or region chosen, a location removed, a region
 * checked or unchecked, or nothing chosen. Building any case logs twice, once from the base init
 * and once from its own; Unselected logs only on first use.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class SelectionState {
    init { Analytics.logCreate() }
    data class LocationSelected(val location: Location) : SelectionState() { init { Analytics.logCreate() } }
    data class RegionSelected(val region: Region) : SelectionState() { init { Analytics.logCreate() } }
    data class LocationDeselected(val location: Location) : SelectionState() { init { Analytics.logCreate() } }
    data class RegionCheckSelected(val region: Region) : SelectionState() { init { Analytics.logCreate() } }
    data class RegionCheckDeselected(val region: Region) : SelectionState() { init { Analytics.logCreate() } }
    object Unselected : SelectionState() { init { Analytics.logCreate() } }
}
