/*
 * Wraps the list of address field labels that Gson reads from the address_fields JSON key.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AddressFieldResponse(
    @SerializedName("address_fields")
    val addressFields: List<FieldLabelResponse>
) {
    init {
        Logger2.isGrittyApp()
    }
}
