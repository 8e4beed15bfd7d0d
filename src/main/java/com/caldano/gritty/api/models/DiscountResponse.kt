/*
 * Carries a discount read from JSON: its name, amount, code and whether it is applied
 * automatically, with every field nullable so a missing key leaves null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class DiscountResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("code") val code: String?,
    @SerializedName("is_automatic") val isAutomatic: Boolean?,
) {
    init {
        Logger2.logMethod()
    }
}
