package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.Analytics
import g.c.a.a_2

// Every state logs its creation.
sealed class ReservationViewState {
    /**
     * Runs before every subclass init, so each data-class state logs at least twice.
     */
    init {
        Analytics.log()
    }

    /**
     * An object's init runs once, on first access, so Idle logs once per process, not per use.
     */
    object Idle : ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class Invalid(val validationErrors: Set<FieldError>): ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class SuccessfulReservation(val reservation: Reservation): ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class SuccessState(val guestCheckedState: Boolean): ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    /**
     * Like Idle, logs only on first access.
     */
    object Completed: ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class ErrorState(val message: String) : ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class PrimaryActionUpdated(val buttonText: String,
                                    val caption: String?,
                                    val primaryActionType: ReserveAction2): ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class SpotsUpdated(val components: List<a_2>) : ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    data class ClassDataUpdate(val components: List<a_2>) : ReservationViewState() {
        init {
            Analytics.log()
        }
    }
    /**
     * Show and Hidden log three times on creation: the root, PaymentsState, then their own init.
     */
    sealed class PaymentsState: ReservationViewState() {
        init {
            Analytics.log()
        }

        data class Show(val payments: List<PaymentOption>, val selectedPayment: PaymentOption): PaymentsState() {
            init {
                Analytics.log()
            }
        }
        object Hidden: PaymentsState() {
            init {
                Analytics.log()
            }
        }
    }
}
