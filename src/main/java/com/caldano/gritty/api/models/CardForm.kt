/*
 * Card details that Gson reads and writes under the snake_case keys given by SerializedName.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Every field is a String, including the expiration month and year, so this class applies no
 * number formatting or padding and values pass through as given.
 */
data class CardForm(
    @SerializedName("ccv")
    val ccv: String,
    @SerializedName("expiration_month")
    val expirationMonth: String,
    @SerializedName("expiration_year")
    val expirationYear: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("usage_location")
    val usageLocation: String
) {

    init {
        Logger2.isGrittyApp()
    }
}
