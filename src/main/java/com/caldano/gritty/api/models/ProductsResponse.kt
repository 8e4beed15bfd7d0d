package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Top-level products payload: buy page sections kept in JSON array order.
 */
data class ProductsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("buy_page_sections") val buyPageSections: List<ProductSectionResponse>
) {
    init {
        Logger2.isGrittyApp()
    }
}
