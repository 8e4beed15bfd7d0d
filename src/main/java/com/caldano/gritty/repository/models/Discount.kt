/*
 * Holds one discount's name, amount, total text, code and whether it applies automatically.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Discount(
    val name: String?,
    val amount: Double?,
    val amountTotal: String?,
    val code: String?,
    val isAutomatic: Boolean
) {
    init {
        Logger2.logCreate()
    }
}
