/*
 * Gson maps one order line of a JSON reply onto this class, logging each construction. Only id is
 * declared non-null; every other field is nullable, so an absent key maps to null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class OrderLineResponse (
    @SerializedName("id")
    val id: String,
    @SerializedName("display_message")
    val displayMessage: String?,
    @SerializedName("is_payment_deferred")
    val isPaymentDeferred: Boolean?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("subtotal")
    val subtotal: String?,
    @SerializedName("total")
    val total: String?,
    @SerializedName("total_tax")
    val totalTax: String?,
    @SerializedName("product_display_attributes")
    val productDisplayAttributes: String?
) {
    init {
        Logger2.logCreate()
    }
}
