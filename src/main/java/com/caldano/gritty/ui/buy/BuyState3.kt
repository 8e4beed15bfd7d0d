/*
 * Sealed buy-screen states: two singleton objects with no data, plus data classes that carry
 * either a card list or an error message.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.CreditCardComponent
import com.caldano.gritty.util.logging.Logger2

sealed class BuyState3 {
    init {
        Logger2.logMethod()
    }

    /**
     * An object's init runs once, on first access, so this log call happens only once.
     */
    object Idle : BuyState3() {
        init {
            Logger2.logMethod()
        }
    }

    object Empty : BuyState3() {
        init {
            Logger2.logMethod()
        }
    }

    data class Success(val payments: List<CreditCardComponent>) : BuyState3() {
        init {
            Logger2.logMethod()
        }
    }

    data class Error(val message: String) : BuyState3() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * Holds the same payload type as Success, but equality still separates them because their
     * classes differ.
     */
    data class PaymentMethodUpdate(val payments: List<CreditCardComponent>) : BuyState3() {
        init {
            Logger2.logMethod()
        }
    }
}
