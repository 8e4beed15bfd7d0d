/*
 * Describes one product as the API sends it, each property bound to its JSON key through Gson's
 * @SerializedName; toProduct in ProductsResponse.kt turns it into the repository Product.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * The two prices, price and priceInclTax, are both kept, and shouldDisplayPriceIncludeTax is
 * carried over to Product as shouldDisplayPriceInclusiveTax.
 */
data class ProductResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("banner") val banner: String?,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_in_stock") val isInStock: Boolean?,
    @SerializedName("is_promoted") val isPromoted: Boolean?,
    @SerializedName("is_valid_promo_for_user") val isValidPromoForUser: Boolean?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("product_display_attributes") val productDisplayAttributes: List<DisplayAttributeResponse>,
    @SerializedName("price_incl_tax") val priceInclTax: Double?,
    @SerializedName("should_display_price_include_tax") val shouldDisplayPriceIncludeTax: Boolean,
    @SerializedName("variants") val variants: List<ProductVariantResponse>? = null
) {
    /**
     * Each construction calls Logger2.isGrittyApp() and discards its result.
     */
    init {
        Logger2.isGrittyApp()
    }
}
