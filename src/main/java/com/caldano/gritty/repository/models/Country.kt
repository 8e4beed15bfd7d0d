/*
 * Country record that Gson fills from the JSON keys named in SerializedName, pairing an ISO 3166-1
 * alpha-2 code and a printable name with an address format.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.api.models.AddressFieldResponse
import com.caldano.gritty.util.logging.Logger2

data class Country(
    @SerializedName("iso_3166_1_a2")
    val countryInitials: String,
    @SerializedName("printable_name")
    val countryFullName: String,
    @SerializedName("address_format")
    val addressFormat: AddressFieldResponse
) {
    init {
        Logger2.isGrittyApp()
    }
}
