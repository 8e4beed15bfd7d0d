package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * The setup intent made for saving a card: Stripe confirms it with the client secret under the
 * studio's publishable key.
 */
data class SetupIntentResponse(
    @SerializedName("stripe_setup_intent_id")
    val stripeSetupIntentId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("stripe_publishable_api_key")
    val stripePublishableApiKey: String
) {
    init {
        Logger2.logCreate()
    }
}
