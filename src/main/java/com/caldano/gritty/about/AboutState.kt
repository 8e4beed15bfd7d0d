/*
 * Sealed set of states for the about screen: four objects for fixed phases, plus data classes that
 * carry a tenant config, an error message or an account. Analytics.logCreate runs in the base
 * initializer and again in each subclass's own initializer, so building any state records two
 * calls. An object's pair is recorded only once, on first access.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class AboutState {
    init {
        Analytics.logCreate()
    }

    object InitialState : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    object ErrorState : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    object LoadingState : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    object ProgressState : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    object SuccessState : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    data class TenantConfigLoadedState(val config: TenantConfig) : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    data class ShowErrorState(val message: String) : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
    data class AccountLoadedState(val account: Account) : AboutState() {
        init {
            Analytics.logCreate()
        }
    }
}
