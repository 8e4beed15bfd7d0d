/*
 * Defines the states a country-picking dialog moves through: singleton objects for idle, loading,
 * failure, success and cancel, plus Message carrying error text. Each instance logs its creation
 * twice, once from the shared base init and once from its own.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.util.logging.Logger2

sealed class CountryDialogState {
    init {
        Logger2.logCreate()
    }

    object Idle : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    object Load : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    object Failure : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    object Success : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    object Cancel : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Being a data class, two Messages with the same text compare equal; the state machine builds
     * one from an exception's localized message.
     */
    data class Message(val message: String) : CountryDialogState() {
        init {
            Logger2.logCreate()
        }
    }

    // Result handed to the completion block; not itself a dialog state.
    class CountrySelected(val country: Country?) {
        /**
         * CountrySelected does not extend CountryDialogState, so only this init logs, once per
         * selection result.
         */
        init {
            Logger2.logCreate()
        }
    }
}
