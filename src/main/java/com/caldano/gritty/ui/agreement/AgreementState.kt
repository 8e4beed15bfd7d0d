/*
 * Sealed set of states that serve both as actions sent into the state machines (InitState,
 * SigningState) and as results passed to AgreementStateCallback. Object states are singletons,
 * while MessageState and AgreementListState compare by content. Creating a data-class state logs
 * twice, first from the base init and then from its own.
 */
package com.caldano.gritty.ui.agreement

import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.util.logging.Logger2.logCreate

sealed class AgreementState {
    // The names the state machines build the list and message states under.
    companion object {
        /**
         * Builds AgreementListState, which differs from SuccessState, the object reported after a
         * signature succeeds.
         */
        fun Success(agreementList: List<Agreement>): AgreementState = AgreementListState(agreementList)

        fun Message(message: String): AgreementState = MessageState(message)
    }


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

    data class MessageState(val message: String) : AgreementState() {
        init {
            logCreate()
        }
    }

    object LoadingState : AgreementState() {
        init {
            logCreate()
        }
    }

    data class AgreementListState(val agreements: List<Agreement>) : AgreementState() {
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
