/*
 * Holds one page of reservation results and its pagination metadata, parsed by Gson; init calls
 * Logger2.logCreate.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ReservationsResponse(
    @SerializedName("results") val results: List<ReservationResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init {
        Logger2.logCreate()
    }
}
