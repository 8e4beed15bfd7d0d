/*
 * Defines the closed set of events the buy flow can emit as a sealed hierarchy, so a `when` over
 * BuyEvent2 can be exhaustive without an else branch. Events that carry no data are singleton
 * objects. Events that carry data are data classes, which compare by value.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2

/**
 * The base init runs before each subclass init, so constructing any subtype calls Logger2.logDebug()
 * twice.
 */
sealed class BuyEvent2 {
    init {
        Logger2.logDebug()
    }

    /**
     * As an object, Idle is created once on first access, so this init and the base init log only
     * then, not each time Idle is used.
     */
    object Idle : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    object Cancelled : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    object Processing : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    object Dismissed : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    object Completed : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    /**
     * A data class runs its init on every construction, copy() included, so each PurchaseFailure
     * created logs again.
     */
    data class PurchaseFailure(val message: String) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class Error(val message: String) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class CartUpdated(val cart: Cart) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    /**
     * Equality compares the list contents, so two events holding equal line items are equal.
     */
    data class LineItemsUpdated(val lineItems: List<LineItemComponent>) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class PrimaryActionState(val title: String, val caption: String?) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class PaymentMethodUpdated(val paymentName: String, val hasPaymentMethod: Boolean) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class AccountBalanceUpdated(
        val accountBalanceAmount: Double,
        val accountBalanceTotal: String,
        val paymentTotal: String,
    ) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }

    data class OtherPaymentUpdated(
        val message: String,
        val updateAccountBalance: Boolean,
    ) : BuyEvent2() {
        init {
            Logger2.logDebug()
        }
    }
}
