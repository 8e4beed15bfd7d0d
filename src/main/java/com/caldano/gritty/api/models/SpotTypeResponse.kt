/*
 * Holds the nested spot type from JSON; toSpot reads its is_primary flag and name, defaulting both
 * when absent.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class SpotTypeResponse(

    @SerializedName("id")
    val id: String,
    @SerializedName("is_primary")
    val isPrimary: Boolean?,
    @SerializedName("name")
    val name: String?

) {
    init {
        Logger2.logCreate()
    }
}
