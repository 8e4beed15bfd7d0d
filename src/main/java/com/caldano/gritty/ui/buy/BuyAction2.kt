/*
 * Defines the closed set of actions a buy flow can submit, each a data class that carries only the
 * identifiers or items it needs. Building any action logs twice: the base initializer runs first,
 * then the subtype's own. Five of the six subtypes override toString to drop the Action suffix
 * from their log output. AccountBalanceAction keeps the generated data-class form.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.buy.BuyAction3 as BuyFlowType

sealed class BuyAction2 {

    init {
        Logger2.logCreate()
    }

    data class InitAction(val locationId: String) : BuyAction2() {
        init {
            Logger2.logCreate()
        }

        override fun toString(): String = "Init(locationId=$locationId)"
    }

    data class SignAgreementsAction(val lineItems: List<LineItemComponent>) : BuyAction2() {
        init {
            Logger2.logCreate()
        }

        override fun toString(): String = "SignAgreements(lineItems=$lineItems)"
    }

    /**
     * shouldApply is a getter, not a constructor property, so it is left out of equals, hashCode,
     * copy and the component functions.
     */
    data class PrimaryAction(val locationId: String, val applyAccountBalance: Boolean) : BuyAction2() {
        init {
            Logger2.logCreate()
        }

        // The name the checkout reads the switch's value under.
        val shouldApply: Boolean
            get() = applyAccountBalance

        override fun toString(): String =
                "Primary(locationId=$locationId, applyAccountBalance=$applyAccountBalance)"
    }

    /**
     * Has no toString override, so it prints in the generated
     * AccountBalanceAction(shouldApply=...) form.
     */
    data class AccountBalanceAction(val shouldApply: Boolean) : BuyAction2() {
        init {
            Logger2.logCreate()
        }
    }

    data class NavigateToPaymentMethodsAction(val locationId: String) : BuyAction2() {
        init {
            Logger2.logCreate()
        }

        override fun toString(): String = "NavigateToPaymentMethods(locationId=$locationId)"
    }

    data class AddOtherPaymentAction(val buyFlowType: BuyFlowType) : BuyAction2() {
        init {
            Logger2.logCreate()
        }

        override fun toString(): String = "AddOtherPayment(buyFlowType=$buyFlowType)"
    }
}
