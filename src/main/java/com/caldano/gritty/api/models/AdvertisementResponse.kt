/*
 * Holds the advertisement cards that Gson reads from the primary_cards JSON array.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AdvertisementResponse(
    @SerializedName("primary_cards")
    val primaryCardsResponseResult: List<OneAdvertisementResponse>
) {
    init {
        Logger2.isGrittyApp()
    }
}
