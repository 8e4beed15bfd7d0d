/*
 * A closed set of view states for a reservation, each carrying the data for one update: validation
 * errors, a reservation, a checked flag, an error message, button text with an optional caption
 * and action, component lists, or payment options. Because the class is sealed, a `when` over it
 * can be exhaustive without an else branch. Data-class states compare by their fields, and object
 * states are single shared instances.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

// Every state logs its creation.
sealed class ReservationViewState {
    /**
     * Runs before any subclass init, so building a state calls the logger at least twice, with the
     * base call first.
     */
    init {
        Logger2.logDebug()
    }

    /**
     * As an object, its init and the base init run once, on first access, not each time the state
     * is used.
     */
    object Idle : ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    data class Invalid(val validationErrors: Set<FieldError>): ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    data class SuccessfulReservation(val reservation: Reservation): ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    data class SuccessState(val guestCheckedState: Boolean): ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    object Completed: ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    data class ErrorState(val message: String) : ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    /**
     * The caption may be null, while the button text and action are always required.
     */
    data class PrimaryActionUpdated(val buttonText: String,
                                    val caption: String?,
                                    val primaryActionType: ReserveAction2): ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    /**
     * Holds the same data as ClassDataUpdate, so only the type tells the two updates apart.
     */
    data class SpotsUpdated(val components: List<Component>) : ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    data class ClassDataUpdate(val components: List<Component>) : ReservationViewState() {
        init {
            Logger2.logDebug()
        }
    }
    /**
     * A second sealed level: building Show calls the logger three times, in order base,
     * PaymentsState, then Show.
     */
    sealed class PaymentsState: ReservationViewState() {
        init {
            Logger2.logDebug()
        }

        data class Show(val payments: List<PaymentOption>, val selectedPayment: PaymentOption): PaymentsState() {
            init {
                Logger2.logDebug()
            }
        }
        object Hidden: PaymentsState() {
            init {
                Logger2.logDebug()
            }
        }
    }
}
