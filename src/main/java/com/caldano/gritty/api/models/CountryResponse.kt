/*
 * Gson model for one country entry: its two-letter ISO 3166-1 code, printable name and address
 * format, read from the JSON keys shown.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate

data class CountryResponse(
    @SerializedName("iso_3166_1_a2") val countryInitials: String,
    @SerializedName("printable_name") val countryFullName: String,
    @SerializedName("address_format") val addressFormat: AddressFieldResponse
) {
    init {
        logCreate()
    }
}
