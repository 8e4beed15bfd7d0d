package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The spot picked on the spot map, sent inside ReserveForm under the JSON key "spot".
 */
data class SpotForm(
    @SerializedName("id")
    val spotId: String
)
