/*
 * Holds regions parsed by Gson from the results key; logCreate runs on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate

data class RegionsResponse(
    @SerializedName("results") val regionResponseResult: List<RegionResponse>
) {
    init {
        logCreate()
    }
}
