package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.logging.Logger2

sealed class AboutState {
    /**
     * Runs before each subclass's own init, so creating any state calls logCreate twice.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * As singletons, the object states log only on first access, not per use.
     */
    object InitialState : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    object EmptyState : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    object LoadingState : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    object RefreshingState : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    object DismissedState : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    /**
     * Data classes log on every construction, including copy().
     */
    data class ConfigLoaded(val config: TenantConfig) : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    data class Message(val message: String) : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
    data class Success(val account: Account) : AboutState() {
        init {
            Logger2.logCreate()
        }
    }
}
