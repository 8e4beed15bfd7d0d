/*
 * Pairs a large and a thumbnail image URL, either of which may be null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PhotoUrls(
    @SerializedName("large_url")
    val largeUrl: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?
){
    init{Logger2.logCreate()}
}
