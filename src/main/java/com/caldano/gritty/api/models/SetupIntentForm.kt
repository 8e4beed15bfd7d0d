package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Asks for a Stripe setup intent to save a card of the member for use at a location.
 */
data class SetupIntentForm(
    @SerializedName("customer")
    val customerId: String,
    @SerializedName("usage_location")
    val locationId: String,
    @SerializedName("name")
    val fullName: String,
    @SerializedName("postal_code")
    val postalCode: String
) {
    init {
        Logger2.logCreate()
    }
}
