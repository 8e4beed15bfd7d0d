/*
 * Describes the reserve modal as either cancellable for a reservation id or non-cancellable with a
 * message. Building either case runs the base init and then its own, so logCreate runs twice.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class ReserveModalState {
    init {
        Analytics.logCreate()
    }

    data class Cancellable(val reservationId: String) : ReserveModalState() {
        init {
            Analytics.logCreate()
        }
    }

    data class NonCancellable(val message: String) : ReserveModalState() {
        init {
            Analytics.logCreate()
        }
    }
}
