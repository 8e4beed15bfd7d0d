/*
 * Describes the states and requests of the account-creation flow as a sealed hierarchy, so a when
 * over AccountState can be checked for exhaustiveness. Singletons carry no data. Data classes
 * carry the payload of a step, such as a location, tenant config, legal text, form, token, URL or
 * validation errors, and compare by that payload. Constructing any subtype calls
 * Logger2.logDebug() twice: first from the base init, then from its own. The companion maps other
 * names onto these subtypes.
 */
package com.caldano.gritty.account2

import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.logging.Logger2

sealed class AccountState {
    /**
     * Because this is an object, its init runs once, on first access, and not on every later use.
     */
    object FetchConfiguration : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object FetchLegal : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class FetchLocation(val location: Location) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object CancelledState : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class Error(val message: String?) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object LoadingState : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object InitializedState : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class InValid(val validationErrorErrors: Set<FieldError>) : AccountState() {
        init {
            Logger2.logDebug()
        }

        /**
         * This is an alias over validationErrorErrors. As a body property it takes no part in the
         * generated equals, hashCode or toString.
         */
        val validationErrors: Set<FieldError>
            get() = validationErrorErrors
    }
    data class SuccessLocationState(val location: Location) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class Success(val token: String?) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class SuccessConfigurationState(val config: TenantConfig) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class LegalReceivedState(val legal: Legal) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class Submitting(val accountForm: CreateAccountForm) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class OpenPrivacyPolicyState(val url: String) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    data class OpenCaResidentsPrivacyPolicyState(val url: String) : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object RetryingState : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    /**
     * Requests to open the privacy policies; the machine answers with the Open...State events.
     */
    object ShowPrivacyPolicy : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    object ShowCaResidentsPrivacyPolicy : AccountState() {
        init {
            Logger2.logDebug()
        }
    }
    /**
     * This runs before each subtype's own init, because the superclass initializer comes before
     * the subclass one.
     */
    init {
        Logger2.logDebug()
    }

    /**
     * The names the presenter builds its requests under.
     */
    companion object {
        /**
         * The getter returns the FetchConfiguration singleton itself, so ResetState ===
         * FetchConfiguration holds on every read.
         */
        val ResetState: AccountState
            get() = FetchConfiguration
        /**
         * In the same way, IdleState is FetchLegal itself and not a separate state.
         */
        val IdleState: AccountState
            get() = FetchLegal

        /**
         * These factories return the base type, so callers get an AccountState and must match on
         * the subtype to read its payload.
         */
        fun FetchLocationState(location: Location): AccountState = FetchLocation(location)
        fun InvalidState(validationErrors: Set<FieldError>): AccountState = InValid(validationErrors)
        fun SubmittingState(form: CreateAccountForm): AccountState = Submitting(form)
    }
}
