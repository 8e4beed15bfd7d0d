/*
 * One variant of a product as Gson reads it. toProductVariant returns null for a variant whose
 * currencyCode, isInStock, price or priceInclTax is null, while numInStock may stay null; its
 * display attributes become the variant's option values.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ProductVariantResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("currency_code")
    val currencyCode: String?,
    @SerializedName("is_in_stock")
    val isInStock: Boolean?,
    @SerializedName("num_in_stock")
    val numInStock: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("price_incl_tax")
    val priceInclTax: Double?,
    @SerializedName("product_display_attributes")
    val productDisplayAttributes: List<DisplayAttributeResponse>,
    @SerializedName("should_display_price_include_tax")
    val shouldDisplayPriceIncludeTax: Boolean
) {
    init {
        Logger2.isGrittyApp()
    }
}
