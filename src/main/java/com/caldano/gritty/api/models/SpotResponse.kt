/*
 * Holds one spot parsed from JSON via Gson key mapping; only id is non-null, and toSpot fills the
 * other fields with defaults.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class SpotResponse(

    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("spot_type")
    val spotType: SpotTypeResponse?,
    @SerializedName("x_position")
    val xPosition: Float?,
    @SerializedName("y_position")
    val yPosition: Float?,
    @SerializedName("is_available")
    val isAvailable: Boolean?
) {
    /**
     * Runs on every constructor call, copy() included.
     */
    init {
        Logger2.logCreate()
    }
}
