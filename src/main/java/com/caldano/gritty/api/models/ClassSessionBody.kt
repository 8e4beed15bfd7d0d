/*
 * Gson request body carrying a single class id under the JSON key "id".
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ClassSessionBody(
    @SerializedName("id")
    val id: String
) {
    init {
        Logger2.logCreate()
    }
}
