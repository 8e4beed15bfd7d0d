/*
 * Models the outcome of loading an account's payment options as a closed set: Idle, Loading and
 * Empty are singletons without data, Success carries a TenantConfig, and Message carries text.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.logging.Logger2

sealed class AccountPaymentOptionsState {
    /**
     * The base init runs before each subclass init, so building any state calls logCreate twice.
     */
    init {
        Logger2.logCreate()
    }

    object Idle : AccountPaymentOptionsState() {
        init {
            Logger2.logCreate()
        }
    }
    object Loading : AccountPaymentOptionsState() {
        init {
            Logger2.logCreate()
        }
    }
    object Empty : AccountPaymentOptionsState() {
        init {
            Logger2.logCreate()
        }
    }
    data class Success(val account: TenantConfig): AccountPaymentOptionsState() {
        init {
            Logger2.logCreate()
        }
    }
    data class Message(val message: String): AccountPaymentOptionsState() {
        init {
            Logger2.logCreate()
        }
    }
}
