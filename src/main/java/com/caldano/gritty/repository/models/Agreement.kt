/*
 * Groups a customer's id, email and name with their pending agreement signatures; that list may be
 * empty.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Agreement(
    val customerId: String,
    val customerEmail: String,
    val customerName: String,
    val pendingSignatures: List<PendingAgreementSignature>
) {
    init {
        Logger2.logDebug()
    }
}
