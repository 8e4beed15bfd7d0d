/*
 * Gson model for a paged country list: the "results" array of country entries plus the "meta"
 * pagination data.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate

data class CountriesResponse(
    @SerializedName("results") val countryResponseResult: List<CountryResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init {
        logCreate()
    }
}
