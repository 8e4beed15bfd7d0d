/*
 * Defines a closed set of buy-flow states, so a when over them can be exhaustive. Loading,
 * Dismissed and NoDiscount are singletons, while Success, Error, Invalid and CurrentDiscount carry
 * data. The nested Discount2 groups the two discount outcomes. Every constructor logs through
 * Logger2.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.util.logging.Logger2

/**
 * The base init runs before each subclass init, so every new Success or Error calls
 * Logger2.logDebug() twice, and CurrentDiscount three times.
 */
sealed class BuyState2 {
    init {
        Logger2.logDebug()
    }

    /**
     * Being an object, its init chain runs once, on first access, rather than on each use.
     */
    object Loading : BuyState2() {
        init {
            Logger2.logDebug()
        }
    }

    object Dismissed : BuyState2() {
        init {
            Logger2.logDebug()
        }
    }

    data class Success(val message: String, val isGiftCardRedemption: Boolean) : BuyState2() {
        init {
            Logger2.logDebug()
        }
    }

    data class Error(val message: String) : BuyState2() {
        init {
            Logger2.logDebug()
        }
    }

    data class Invalid(val validationErrors: Set<FieldError>) : BuyState2() {
        init {
            Logger2.logDebug()
        }
    }

    /**
     * Adds a third init level, so both discount subclasses log once more than direct subclasses.
     */
    sealed class Discount2 : BuyState2() {
        init {
            Logger2.logDebug()
        }

        data class CurrentDiscount(val name: String) : Discount2() {
            init {
                Logger2.logDebug()
            }
        }

        object NoDiscount : Discount2() {
            init {
                Logger2.logDebug()
            }
        }
    }
}
