/*
 * Immutable record of a cart line whose purchase agreement still needs signing, with location,
 * product and agreement identifiers, names and URL.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class PendingAgreementSignature (
    val cartLineId: String,
    val locationId: String,
    val locationName: String,
    val productId: String,
    val productName: String,
    val purchaseAgreementId: String,
    val purchaseAgreementName: String,
    val purchaseAgreementRequirementId: String,
    val purchaseAgreementUrl: String
) {
    /**
     * Runs on every construction, including instances made by the data class copy().
     */
    init {
        Logger2.logCreate()
    }
}
