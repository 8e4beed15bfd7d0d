package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2

/**
 * Sealed, so every action is one of the three subclasses below; building one runs this init's
 * Logger2.logMethod() before the subclass's own.
 */
sealed class ClassDetailAction {
    init {
        Logger2.logMethod()
    }

    data class Init(val classId: String): ClassDetailAction() {
        init {
            Logger2.logMethod()
        }
    }
    data class ReserveNonStandard(
        val classId: String,
        val isForGuest: Boolean,
        val type: ReservationType
    ): ClassDetailAction() {
        init {
            Logger2.logMethod()
        }
    }
    data class SelectSpot(
        val classId: String,
        val spot: Spot,
        val isForGuest: Boolean
    ): ClassDetailAction() {
        init {
            Logger2.logMethod()
        }
    }
}
