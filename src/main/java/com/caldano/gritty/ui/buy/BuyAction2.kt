package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.util.Analytics

/**
 * Base of the actions sent through the buy flow. The base init runs before each subclass init, so
 * building one action logs twice.
 */
sealed class BuyAction {

    init {
        Analytics.logInit()
    }

    data class InitAction(val locationId: String) : BuyAction() {
        init {
            Analytics.logInit()
        }

        /**
         * Overridden toString values drop the "Action" suffix, so logs read "Init(locationId=…)".
         */
        override fun toString(): String = "Init(locationId=$locationId)"
    }

    data class SignAgreementsAction(val lineItems: List<LineItemComponent>) : BuyAction() {
        init {
            Analytics.logInit()
        }

        override fun toString(): String = "SignAgreements(lineItems=$lineItems)"
    }

    data class PrimaryAction(val locationId: String, val applyAccountBalance: Boolean) : BuyAction() {
        init {
            Analytics.logInit()
        }

        override fun toString(): String =
                "Primary(locationId=$locationId, applyAccountBalance=$applyAccountBalance)"
    }

    /**
     * There is no override here, so logs show the generated "AccountBalanceAction(shouldApply=…)"
     * form.
     */
    data class AccountBalanceAction(val shouldApply: Boolean) : BuyAction() {
        init {
            Analytics.logInit()
        }
    }

    data class NavigateToPaymentMethodsAction(val locationId: String) : BuyAction() {
        init {
            Analytics.logInit()
        }

        override fun toString(): String = "NavigateToPaymentMethods(locationId=$locationId)"
    }

    data class AddOtherPaymentAction(val buyFlowType: BuyFlowType) : BuyAction() {
        init {
            Analytics.logInit()
        }

        override fun toString(): String = "AddOtherPayment(buyFlowType=$buyFlowType)"
    }
}
