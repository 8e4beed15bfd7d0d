/*
 * Joins the order lines of every order in the list into one comma-separated text of product name
 * and quantity.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.repository.models.Order

fun List<Order>.toAddOnsSummary(): String {
    val formattedSummary = StringBuilder()
    this.forEachIndexed { index, order ->
        val orderLines = order.orderLines
        orderLines.forEachIndexed { idx, orderLine ->
            formattedSummary.append("${orderLine.productName} (${orderLine.quantity})")
            if (idx != orderLines.size - 1) {
                formattedSummary.append(", ")
            }
        }
        // Separator between orders, so lines run on across them: orders [A×1] and [B×2, C×3] give
        // "A (1), B (2), C (3)".
        if (index != this.size - 1) {
            formattedSummary.append(", ")
        }
    }
    return formattedSummary.toString()
}
