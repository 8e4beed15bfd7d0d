package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

/**
 * Each subclass instance logs twice: this base init first, then its own.
 */
sealed class ReserveModalState {
    init {
        Logger2.logCreate()
    }

    data class Cancellable(val reservationId: String) : ReserveModalState() {
        init {
            Logger2.logCreate()
        }
    }

    data class NonCancellable(val message: String) : ReserveModalState() {
        init {
            Logger2.logCreate()
        }
    }
}
