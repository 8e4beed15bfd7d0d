/*
 * One named buy-page section and its product listings as Gson reads them; toProductSection
 * converts it and every listing.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ProductSectionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("product_listings") val productListings: List<ProductResponse>
) {
    init {
        Logger2.isGrittyApp()
    }
}
