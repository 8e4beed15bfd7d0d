/*
 * Location reference reduced to its id, read from the JSON id key.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class TruncatedLocation(
    @SerializedName("id")
    val id: String,
) {
    init {
        Logger2.logCreate()
    }
}
