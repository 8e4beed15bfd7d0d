/*
 * Holds a layout read from JSON: an id, an optional name, and a non-null list of SpotResponse
 * spots.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class LayoutResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("spots") val spots: List<SpotResponse>
) {
    init {
        Logger2.logCreate()
    }
}
