/*
 * Data class for a variant whose display_attributes JSON key maps to displayAttributes through
 * Gson.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class Variant(
    val id: String,
    val name: String?,
    @SerializedName("display_attributes")
    val displayAttributes: String?
) {
    init {
        Logger2.logCreate()
    }
}
