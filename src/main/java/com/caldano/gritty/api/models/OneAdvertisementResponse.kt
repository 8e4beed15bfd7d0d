/*
 * Gson maps an advertisement reply's image_url and redirect_url keys onto these two strings.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

data class OneAdvertisementResponse(
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("redirect_url")
    val redirectUrl: String,
)
