/*
 * Describes one cart entry: a non-null product listing id and quantity, plus optional gift card
 * options. Its JSON keys come from ProductCartFormKeys, so they match the keys of
 * ProductCartFormErrors.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.api.models.ProductCartFormKeys.GIFT_CARD_OPTIONS
import com.caldano.gritty.api.models.ProductCartFormKeys.PRODUCT_LISTING_ID_KEY
import com.caldano.gritty.api.models.ProductCartFormKeys.QUANTITY_KEY
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.util.logging.Logger2

data class ProductCartForm(
    @SerializedName(PRODUCT_LISTING_ID_KEY)
    val productId: String,
    @SerializedName(QUANTITY_KEY)
    val quantity: Int,
    @SerializedName(GIFT_CARD_OPTIONS)
    val giftCardOptions: GiftCardOptions?
){
    init{Logger2.logCreate()}
}
