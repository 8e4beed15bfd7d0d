/*
 * Gson model for a class type: only id is non-null, the other fields may be absent, and
 * toClassType turns a missing is_live_stream into false.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ClassTypeResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("description")
    val description : String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("duration_formatted")
    val durationFormatted : String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("is_live_stream")
    val isLiveStream: Boolean?
){
    init {
        Logger2.logCreate()
    }
}
