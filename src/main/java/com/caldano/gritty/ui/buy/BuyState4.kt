/*
 * Defines the closed set of buy-screen states: three singleton phases, plus data states that carry
 * a credit card, an error message, or a set of field validation errors. Each state logs its
 * creation when built, so a log trace shows every state value made.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class BuyState4 {
    /**
     * Kotlin runs this base init before each subclass's own init block, so each new state calls
     * logCreate here first and then again in its subclass.
     */
    init {
        logCreate()
    }

    object IdleState : BuyState4() {
        init {
            logCreate()
        }
    }

    object DoneState : BuyState4() {
        init {
            logCreate()
        }
    }

    object LoadingState : BuyState4() {
        init {
            logCreate()
        }
    }

    data class SuccessUpdated(val creditCard: CreditCard) : BuyState4() {
        init {
            logCreate()
        }
    }

    data class Retrieved(val creditCard: CreditCard) : BuyState4() {
        init {
            logCreate()
        }
    }

    data class Error(val message: String) : BuyState4() {
        init {
            logCreate()
        }
    }

    data class Invalid(val validationErrors: Set<FieldError>) : BuyState4() {
        init {
            logCreate()
        }
    }

    /**
     * The card defaults to null, so this state can also be built with no card attached.
     */
    data class SuccessAdded(val card: CreditCard? = null) : BuyState4() {
        init {
            logCreate()
        }
    }
}
