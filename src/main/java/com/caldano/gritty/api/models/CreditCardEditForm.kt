/*
 * Gson request body for a credit card edit, carrying a name and postal code; either may be null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate

data class CreditCardEditForm(
    @SerializedName("name") val fullName: String?,
    @SerializedName("postal_code") val postalCode: String?
) {
    init {
        logCreate()
    }
}
