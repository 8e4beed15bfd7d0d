/*
 * Gson-mapped page of location results together with the pagination metadata that came with it.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class LocationsResponse(
    @SerializedName("results")
    val locationsResponseResult: List<LocationResponse>,
    @SerializedName("meta")
    val paginationMeta: PaginationMeta,
) {
    /**
     * The result of isGrittyApp is discarded here too.
     */
    init {
        Logger2.isGrittyApp()
    }
}
