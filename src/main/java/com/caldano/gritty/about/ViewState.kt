package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

/**
 * Only these subclasses exist, so a when over them can be exhaustive. This init runs before each
 * subclass init, so every creation logs twice.
 */
sealed class ViewState {
    init {
        Logger2.logCreate()
    }

    /**
     * Singleton: both inits run once, on first access, not per use.
     */
    object Idle : ViewState() {
        init {
            Logger2.logCreate()
        }
    }

    object Loading : ViewState() {
        init {
            Logger2.logCreate()
        }
    }

    object Cleared : ViewState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Data class: equal accounts give equal states, yet each construction still logs.
     */
    data class Success(val account: Account) : ViewState() {

        init {
            Logger2.logCreate()
        }

    }

    data class CountrySuccess(val country: Country) : ViewState() {

        init {
            Logger2.logCreate()
        }

    }
    data class ComponentsUpdated(val components: List<Component>) : ViewState() {
        init {
            Logger2.logCreate()
        }
    }

    data class Message(val message: String) : ViewState() {
        init {
            Logger2.logCreate()
        }
    }

    data class Invalid(val validationErrors: Set<FieldError>) : ViewState() {
        init {
            Logger2.logCreate()
        }
    }
}
