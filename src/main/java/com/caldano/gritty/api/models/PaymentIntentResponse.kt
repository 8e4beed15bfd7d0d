/*
 * Holds what comes back when a payment intent is created: the intent id, a publishable key and the
 * client secret, each read from its JSON name.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentIntentResponse(
    @SerializedName("stripe_payment_intent_id")
    val stripePaymentIntentId:String,
    @SerializedName("stripe_publishable_api_key")
    val stripePublishableApiKey:String,
    @SerializedName("client_secret")
    val clientSecret:String
) {
    init {
        Logger2.logCreate()
    }
}
