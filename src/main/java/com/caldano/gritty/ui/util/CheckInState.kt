/*
 * Sealed set of states for a check-in flow, so a `when` over a CheckInState can be exhaustive. The
 * two singleton states carry no data. Every other state carries a reservation id, and the three
 * location states also carry nullable coordinates and a distance. Each state logs its creation
 * with Logger2 in `init`.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

sealed class CheckInState {
    /**
     * An object's `init` runs once, on first access. A data class's `init` runs on every
     * construction, copy() included.
     */
    object Loading : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    object Idle : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    data class LocationRequestDialog(
            val studioLatitude: Double?,
            val studioLongitude: Double?,
            val geoCheckInDistance: Long?,
            val reservationId: String
    ) : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    data class LocationRequestPermission(
            val studioLatitude: Double?,
            val studioLongitude: Double?,
            val geoCheckInDistance: Long?,
            val reservationId: String
    ) : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    data class AttemptCheckIn(val reservationId: String) : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    data class CheckInSuccess(val reservationId: String) : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Its coordinates are named for a location rather than the studio, unlike the two location
     * request states.
     */
    data class LocationAccessWarning(
            val locationLatitude: Double?,
            val locationLongitude: Double?,
            val geoCheckInDistance: Long?,
            val reservationId: String
    ) : CheckInState() {
        init {
            Logger2.logCreate()
        }
    }
}
