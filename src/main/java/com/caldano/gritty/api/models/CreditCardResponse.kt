/*
 * Models a stored card as returned in JSON with literal keys; only id and usageLocations are
 * declared non-null, and there is no full number field, only lastFour.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class CreditCardResponse(
    @SerializedName("id") val id: String,
    @SerializedName("formatted_address") val formattedAddress: List<String>?,
    @SerializedName("address_line_one") val addressLineOne: String?,
    @SerializedName("address_line_two") val addressLineTwo: String?,
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("expiration_month") val expirationMonth: String?,
    @SerializedName("expiration_year") val expirationYear: String?,
    @SerializedName("is_editable") val isEditable: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("last_four") val lastFour: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("state_province") val stateProvince: String?,
    @SerializedName("usage_locations") val usageLocations: List<LocationResponse>
) {
    init {
        Logger2.logMethod()
    }

}
