/*
 * Represents spot selection as one of three stateless objects, a text message, or an update. The
 * update carries all spots, the user's spot if there is one, the guest spots and a
 * ReserveModalState2 for the visibility of spot options.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2

/**
 * Spot selection state
 */
sealed class SpotState {

    /**
     * Objects run this init and their own once, on first use; data classes run both on every
     * construction.
     */
    init {
        Logger2.logCreate()
    }

    object EmptySpotState: SpotState() {
        init {
            Logger2.logCreate()
        }
    }
    object LoadingSpotState: SpotState() {
        init {
            Logger2.logCreate()
        }
    }

    object IdleSpotState: SpotState() {
        init {
            Logger2.logCreate()
        }
    }

    data class SpotMessage(val message: String): SpotState() {
        init {
            Logger2.logCreate()
        }
    }

    data class SpotsUpdated(val spots: List<Spot>,
                            val userSpot: Spot?,
                            val guestSpots: List<Spot>,
                            val spotOptionsVisibility: ReserveModalState2): SpotState() {
        init {
            Logger2.logCreate()
        }
    }
}
