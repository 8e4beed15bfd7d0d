/*
 * Wraps the credits list found under "results" and logs a debug entry on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class CreditsResponse(
    @SerializedName("results") val results: List<CreditResponse>
) {
    init {
        Logger2.logDebug()
    }
}
