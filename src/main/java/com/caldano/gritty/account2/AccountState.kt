package com.caldano.gritty.account2

import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.Analytics

/**
 * As with ScreenEvent, every construction logs here first and then again in the subtype's init.
 * Object states log only when first accessed, not each time they are emitted.
 */
sealed class AccountState {
    object ResetState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    object IdleState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class FetchLocation(val location: Location) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    object CancelledState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    /**
     * The message may be null, so consumers need their own fallback text.
     */
    data class Error(val message: String?) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    object LoadingState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    object InitializedState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    /**
     * Equality comes from the error set alone, so two InValid states with equal sets compare
     * equal.
     */
    data class InValid(val validationErrorErrors: Set<FieldError>) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class SuccessLocation(val location: Location) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    /**
     * The token is nullable, so a Success state does not guarantee a token.
     */
    data class Success(val token: String?) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class SuccessConfiguration(val config: TenantConfig) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class ReceivedLegal(val legal: Legal) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class Submitting(val accountForm: CreateAccountForm) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class OpenPrivacyPolicy(val url: String) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    data class OpenCaResidentsPrivacyPolicy(val url: String) : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    object RetryingState : AccountState() {
        init {
            Analytics.Logger2.log()
        }
    }
    init {
        Analytics.Logger2.log()
    }
}
