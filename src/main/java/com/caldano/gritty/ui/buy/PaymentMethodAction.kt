/*
 * Defines a closed set of card operations (add, retrieve, edit and delete), each a data class
 * carrying just the fields that operation needs, so a when over PaymentMethodAction can cover
 * every case. Each concrete action logs its creation through Logger2 when constructed.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.model.PaymentMethodCreateParams

sealed class PaymentMethodAction {

    data class AddCreditCard(
        val paymentMethodParams: PaymentMethodCreateParams?,
        val paymentGatewayType: PaymentGatewayType,
        val ccv: String,
        val expirationMonth: String,
        val expirationYear: String,
        val fullName: String,
        val number: String,
        val postalCode: String,
        val locationId: String,
        val isOneTimePaymentMethod: Boolean
    ) : PaymentMethodAction() {
        init {
            Logger2.logCreate()
        }

        /**
         * The argument names the card form builds the action with.
         */
        companion object {
            /**
             * Maps the card form's argument names to the constructor by position: cvc becomes ccv,
             * nameOnCard becomes fullName, expMonth and expYear the expiration fields, and oneTime
             * becomes isOneTimePaymentMethod.
             */
            operator fun invoke(
                params: PaymentMethodCreateParams?,
                type: PaymentGatewayType,
                cvc: String,
                expMonth: String,
                expYear: String,
                nameOnCard: String,
                number: String,
                postalCode: String,
                locationId: String,
                oneTime: Boolean
            ) = AddCreditCard(params, type, cvc, expMonth, expYear, nameOnCard, number, postalCode, locationId, oneTime)
        }
    }

    data class RetrieveCreditCard(val creditCardId: String) : PaymentMethodAction() {
        init {
            Logger2.logCreate()
        }
    }

    data class EditCreditCard(
        val creditCardId: String,
        val fullName: String?,
        val postalCode: String?
    ) : PaymentMethodAction() {
        init {
            Logger2.logCreate()
        }
    }

    data class DeleteCreditCard(val creditCardId: String) : PaymentMethodAction() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * The parent's init runs before each subclass's own init, so constructing any action logs
     * creation twice.
     */
    init {
        Logger2.logCreate()
    }
}
