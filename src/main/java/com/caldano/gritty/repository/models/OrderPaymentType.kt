/*
 * Classifies an order's payment by its label into a card, account balance or fallback type.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

sealed class OrderPaymentType(open val label: String) {
    companion object {
        /**
         * A null label gives Other, and exactly "Account Balance" gives AccountBalance; any other
         * label becomes a Card that keeps it, e.g. "Visa" gives Card("Visa").
         */
        fun fromLabel(label: String?): OrderPaymentType {
            return when (label) {
                null -> Other
                "Account Balance" -> AccountBalance
                else -> Card(label)
            }
        }
    }

    data class Card(override val label: String) : OrderPaymentType(label) {
        init {
            Logger2.logCreate()
        }
    }

    object AccountBalance : OrderPaymentType("Account Balance") {
        init {
            Logger2.logCreate()
        }
    }

    object Other : OrderPaymentType("Other")  {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Runs before each subclass init, so building a Card logs twice; the two objects log only when
     * first accessed.
     */
    init {
        Logger2.logCreate()
    }
}
