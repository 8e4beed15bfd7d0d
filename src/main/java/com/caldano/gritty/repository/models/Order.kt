/*
 * Holds one placed order with its lines, payment sources, taxes and optional location. Monetary
 * amounts are kept as strings, except deferredItemTotal, which is a Float.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

data class Order(
    val id: String,
    val currency: String,
    val deferredItemCount: Int,
    val deferredItemTotal: Float,
    val isCancellationAllowed: Boolean?,
    val orderNumber: String,
    val orderLines: List<OrderLine>,
    val paymentSources: List<PaymentSource>,
    val placedDatetime: DateTime,
    val refundTotal: String,
    val status: OrderStatus,
    val subtotal: String,
    val taxes: List<Tax>,
    val total: String,
    val totalDiscount: String,
    val totalTax: String,
    val location: Location?,
) {
    /**
     * Runs for every construction, including copy(), so each instance logs one creation event.
     */
    init {
        Logger2.logCreate()
    }
}
