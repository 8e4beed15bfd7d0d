/*
 * Holds per-field validation messages for a cart entry. It uses the same ProductCartFormKeys
 * constants as ProductCartForm, so each error list sits under the key of the field it concerns.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.api.models.ProductCartFormKeys.GIFT_CARD_OPTIONS
import com.caldano.gritty.api.models.ProductCartFormKeys.PRODUCT_LISTING_ID_KEY
import com.caldano.gritty.api.models.ProductCartFormKeys.QUANTITY_KEY
import com.caldano.gritty.util.logging.Logger2

/**
 * non_field_errors fulfils the FormErrors contract and defaults to empty. giftCardErrors has no
 * default.
 */
data class ProductCartFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(PRODUCT_LISTING_ID_KEY)
    val productIdErrors: List<String>? = emptyList(),
    @SerializedName(GIFT_CARD_OPTIONS)
    val giftCardErrors: GiftCardOptionErrors?,
    @SerializedName(QUANTITY_KEY)
    val quantityErrors: List<String>? = emptyList()
) : FormErrors {
    init{Logger2.logCreate()}
}
