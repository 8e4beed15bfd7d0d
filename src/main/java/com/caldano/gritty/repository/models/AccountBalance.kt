/*
 * Balance value: a Double amount, a nullable currency and a total kept as a String.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class AccountBalance(
    val amount: Double,
    val currency: String?,
    val amountTotal: String
) {
    /**
     * Runs on every construction, including copy().
     */
    init {
        Logger2.logDebug()
    }
}
