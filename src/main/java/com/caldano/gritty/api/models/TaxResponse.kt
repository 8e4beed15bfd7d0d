/*
 * Holds one named tax amount parsed from JSON; name and amount are both nullable.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class TaxResponse(

    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: Double?
) {
    init {
        Logger2.logCreate()
    }
}
