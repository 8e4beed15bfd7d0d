package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics

/**
 * The base init runs before each subclass init, so constructing any subtype calls Analytics.log()
 * twice.
 */
sealed class BuyEvent2 {
    init {
        Analytics.log()
    }

    /**
     * Object init runs once, on first access, not each time the object is used.
     */
    object Idle : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    object Cancelled : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    object Processing : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    object Dismissed : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    object Completed : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    /**
     * Data class init also runs on copy(), so every copy logs again.
     */
    data class PurchaseFailure(val message: String) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class Error(val message: String) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class CartUpdated(val cart: Cart) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class LineItemsUpdated(val lineItems: List<LineItemComponent>) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class PrimaryActionState(val title: String, val caption: String?) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class PaymentMethodUpdated(val paymentName: String, val hasPaymentMethod: Boolean) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    /**
     * The amount is numeric while both totals are already strings.
     */
    data class AccountBalanceUpdated(
        val accountBalanceAmount: Double,
        val accountBalanceTotal: String,
        val paymentTotal: String,
    ) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }

    data class OtherPaymentUpdated(
        val message: String,
        val updateAccountBalance: Boolean,
    ) : BuyEvent2() {
        init {
            Analytics.log()
        }
    }
}
