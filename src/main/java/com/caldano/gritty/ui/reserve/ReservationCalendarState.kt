/*
 * Models the reservation calendar's states as a sealed hierarchy: three singletons without data,
 * plus data states carrying a message, a loaded reservation or a component list. Every
 * construction logs once from the base init and again from its subclass init.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ReservationCalendarState {
    init {
        Logger2.logVerbose()
    }

    object LoadingState : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }

    object IdleState : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }

    object EmptyState : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }

    /**
     * Data classes compare by value, so two states with equal payloads are equal.
     */
    data class MessageState(val message: String) : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }

    data class ReservationLoadedState(val reservation: ReservationCalendarItem) : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }

    data class ComponentsUpdatedState(val components: List<Component>) : ReservationCalendarState() {
        init {
            Logger2.logVerbose()
        }
    }
}
