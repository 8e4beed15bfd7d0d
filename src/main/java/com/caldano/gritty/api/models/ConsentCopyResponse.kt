/*
 * Gson model holding four consent text fields, banner, settings, essential and performance, each
 * read from the JSON key of the same name.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ConsentCopyResponse(
    @SerializedName("banner")
    val banner: String,
    @SerializedName("settings")
    val settings: String,
    @SerializedName("essential")
    val essential: String,
    @SerializedName("performance")
    val performance: String,
) {
    init {
        Logger2.logCreate()
    }
}
