/*
 * Holds one order line's product, quantity, status and amounts as strings; displayMessage and
 * isPaymentDeferred may be null.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class OrderLine(
    val id: String,
    val displayMessage: String?,
    val isPaymentDeferred: Boolean?,
    val productName: String,
    val quantity: Int,
    val status: String,
    val subtotal: String,
    val total: String,
    val totalTax: String,
    val productDisplayAttributes: String
) {
    /**
     * Logs on each construction, copy() included.
     */
    init {
        Logger2.logCreate()
    }
}
