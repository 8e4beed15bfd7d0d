/*
 * Request body sending a discount code under the "code" key; logs a debug entry on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class DiscountCodeForm(
    @SerializedName("code") val code: String
) {
    init {
        Logger2.logDebug()
    }
}
