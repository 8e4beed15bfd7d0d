/*
 * Maps raw order JSON models onto repository domain models. toOrder builds an Order and calls
 * toOrderLine and toPaymentSource for each entry in its lists. Nullable text becomes "" and
 * nullable numbers become 0 or 0f, so callers of the domain models do not need null checks for
 * those fields.
 */
@file:JvmName("OrdersResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderLine
import com.caldano.gritty.repository.models.OrderPaymentType
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.PaymentSource
import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

/**
 * Null order fields become "" or 0, so a missing deferred_item_count yields deferredItemCount 0.
 * isCancellationAllowed is passed on as it is, even when null. Joda's DateTime parses
 * placedDatetime as an ISO-8601 string and throws if it cannot. A null status reaches
 * OrderStatus.fromLabel as "". Each tax receives the order's currency, which may be null.
 */
fun OrderResponse.toOrder(): Order {
        Logger2.logMethod()
        return Order(
                id = id,
                currency = currency ?: "",
                deferredItemCount = deferredItemCount ?: 0,
                deferredItemTotal = deferredItemTotal ?: 0f,
                isCancellationAllowed = isCancellationAllowed,
                orderNumber = number ?: "",
                orderLines = orderLines.map{it.toOrderLine()},
                paymentSources = paymentSources.map{it.toPaymentSource()},
                placedDatetime = DateTime(placedDatetime),
                refundTotal = refundTotal ?: "",
                status = OrderStatus.fromLabel(status?:""),
                subtotal = subtotal ?: "",
                taxes = taxes.map { it.toTax(currency) },
                total = total ?: "",
                totalDiscount = totalDiscount ?: "",
                totalTax = totalTax ?: "",
                location = location.toLocationWithoutRegion()
        )
}

/**
 * Same defaulting rule per line: a null quantity becomes 0. displayMessage and isPaymentDeferred
 * pass through unchanged.
 */
fun OrderLineResponse.toOrderLine(): OrderLine {
        Logger2.logMethod()
        return OrderLine(
                id = id,
                displayMessage = displayMessage,
                isPaymentDeferred = isPaymentDeferred,
                productName = productName ?: "",
                quantity = quantity ?: 0,
                status = status ?: "",
                subtotal = subtotal ?: "",
                totalTax = totalTax ?: "",
                total = total ?: "",
                productDisplayAttributes = productDisplayAttributes ?: ""
        )
}

/**
 * The payment type is passed straight to OrderPaymentType.fromLabel, without the "" fallback used
 * for status.
 */
fun PaymentSourceResponse.toPaymentSource(): PaymentSource {
        Logger2.logMethod()
        return PaymentSource(
                id = id,
                name = name ?: "",
                amountPaid = amountPaid ?: "",
                amountRefunded = amountRefunded ?: "",
                orderPaymentType = OrderPaymentType.fromLabel(paymentType))
}
