/*
 * Holds one order as parsed from JSON, with each property bound to its snake_case key through a
 * SerializedName annotation. Properties typed as nullable may arrive without a value. The list
 * properties and location have non-null types. The toOrder extension in OrdersResponseKt turns
 * this raw shape into the Order domain model and fills the nullable gaps with defaults.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class OrderResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("deferred_item_count")
    val deferredItemCount: Int?,
    @SerializedName("deferred_item_total")
    val deferredItemTotal: Float?,
    @SerializedName("is_cancellation_allowed")
    val isCancellationAllowed: Boolean?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("order_lines")
    val orderLines: List<OrderLineResponse>,
    @SerializedName("payment_sources")
    val paymentSources: List<PaymentSourceResponse>,
    @SerializedName("placed_datetime")
    val placedDatetime: String,
    @SerializedName("refund_total")
    val refundTotal: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("subtotal")
    val subtotal: String?,
    @SerializedName("taxes")
    val taxes: List<TaxResponse>,
    @SerializedName("total")
    val total: String?,
    @SerializedName("total_discount")
    val totalDiscount: String?,
    @SerializedName("total_tax")
    val totalTax: String?,
    @SerializedName("location")
    val location: LocationResponse
){
    /**
     * Logs each construction through Logger2, as every model shown in this package does.
     */
    init {
        Logger2.logCreate()
    }
}
