/*
 * A sealed, parcelable choice of how a payment is processed: none, or a one-time payment as Stripe
 * PaymentMethodCreateParams or as raw card fields. Each level's init logs, so building a Stripe or
 * Legacy value makes three logCreate calls, from the outermost class inward.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.android.parcel.Parcelize

sealed class ProcessingType : Parcelable {

    init {
        Logger2.logCreate()
    }

    /**
     * As a singleton, None triggers ProcessingType's init logging only once, on first access.
     */
    @Parcelize
    object None : ProcessingType()

    sealed class OneTime : ProcessingType() {

        init {
            Logger2.logCreate()
        }

        @Parcelize
        data class Stripe(val paymentMethodCreateParams: PaymentMethodCreateParams) :
            OneTime(), Parcelable {
            init {
                Logger2.logCreate()
            }
        }

        /**
         * Card fields are plain strings with no format checks here.
         */
        @Parcelize
        data class Legacy(
            val postalCode: String,
            val name: String,
            val number: String,
            val cvv: String,
            val expirationMonth: String,
            val expirationYear: String
        ) : OneTime(), Parcelable {
            init {
                Logger2.logCreate()
            }
        }
    }
}
