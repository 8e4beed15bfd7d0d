/*
 * Models the states a screen can be in: three payload-free singletons, plus data classes carrying
 * an account, a country, a component list, a message or a set of field errors.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.util.logging.Logger2 as Logger
import lib.components.adapter.Component

/**
 * Every subtype's construction calls Logger.logCreate twice, first from this base init and then
 * from its own.
 */
sealed class ViewState {
    init {
        Logger.logCreate()
    }

    /**
     * Objects run their init calls once, on first access, and are shared afterwards.
     */
    object Idle : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    object Loading : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    object Cleared : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    data class AccountLoaded(val account: Account) : ViewState() {

        init {
            Logger.logCreate()
        }

    }

    data class CountryLoaded(val country: Country) : ViewState() {

        init {
            Logger.logCreate()
        }

    }
    data class ComponentsUpdated(val components: List<Component>) : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    data class MessageState(val message: String) : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    /**
     * Equality compares the whole set, so two states holding the same errors are equal whatever
     * their order.
     */
    data class InvalidState(val validationErrors: Set<FieldError>) : ViewState() {
        init {
            Logger.logCreate()
        }
    }
}
