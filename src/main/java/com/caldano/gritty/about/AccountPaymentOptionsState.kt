package com.caldano.gritty.about

import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.Analytics

/**
 * The base init runs before each subclass init, so every new instance logs creation twice.
 */
sealed class AccountPaymentOptionsState {
    init {
        Analytics.Logger.logCreate()
    }

    object Idle : AccountPaymentOptionsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    object Loading : AccountPaymentOptionsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    object Empty : AccountPaymentOptionsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    /**
     * copy() also runs the constructor, so each copy logs again.
     */
    data class Success(val account: TenantConfig): AccountPaymentOptionsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
    data class Message(val message: String): AccountPaymentOptionsState() {
        init {
            Analytics.Logger.logCreate()
        }
    }
}
