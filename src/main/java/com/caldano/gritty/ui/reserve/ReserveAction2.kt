/*
 * Closed set of reserve requests: idle, reserve by reservation type, or buy for a location id.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.util.logging.Logger2

sealed class ReserveAction2 {

    /**
     * A superclass init always runs before the subclass init, so a Reserve or Buy instance logs
     * creation twice.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * A singleton, so its creation is logged only on first access.
     */
    object Idle : ReserveAction2() {
        init {
            Logger2.logCreate()
        }
    }

    data class Reserve(val reservationType: ReservationType) : ReserveAction2() {
        init {
            Logger2.logCreate()
        }
    }

    data class Buy(val locationId: String) : ReserveAction2() {
        init {
            Logger2.logCreate()
        }
    }
}
