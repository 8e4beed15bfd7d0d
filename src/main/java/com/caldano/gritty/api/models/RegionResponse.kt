package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class RegionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("locations")
    val locationResponses: List<LocationResponse>?
) {
    init {
        Logger2.logCreate()
    }
}
