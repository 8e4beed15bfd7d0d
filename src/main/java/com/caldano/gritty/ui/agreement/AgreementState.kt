package com.caldano.gritty.ui.agreement

import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.util.logging.Logger2.logCreate

/**
 * InitState and SigningState are passed into handleAction as actions. The others are reported back
 * through AgreementStateCallback.
 */
sealed class AgreementState {

    init {
        logCreate()
    }

    object InitState : AgreementState() {
        init {
            logCreate()
        }
    }

    object ErrorState : AgreementState() {
        init {
            logCreate()
        }
    }

    /**
     * Holds an error's localized message for display.
     */
    data class Message(val message: String) : AgreementState() {
        init {
            logCreate()
        }
    }

    object LoadingState : AgreementState() {
        init {
            logCreate()
        }
    }

    data class Success(val agreementList: List<Agreement>) : AgreementState() {
        init {
            logCreate()
        }
    }

    object SigningState : AgreementState() {
        init {
            logCreate()
        }
    }

    object SuccessState : AgreementState() {
        init {
            logCreate()
        }
    }
}
