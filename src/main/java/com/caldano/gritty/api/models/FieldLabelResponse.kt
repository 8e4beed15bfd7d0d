/*
 * Maps a field identifier to its display label; both come from JSON keys of the same names and are
 * declared non-null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class FieldLabelResponse(
    @SerializedName("field") val field: String,
    @SerializedName("label") val label: String
) {
    init {
        Logger2.logMethod()
    }
}
