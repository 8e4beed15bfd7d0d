/*
 * Holds one line's data as an immutable value: quantity, prices kept as nullable strings, an
 * optional variant and gift-card options, and purchase-agreement state as both flags and counts.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class LineItem(
    val id: String,
    val arePurchaseAgreementsRequired: Boolean,
    val arePurchaseAgreementsSigned: Boolean,
    val displayMessage: String?,
    val isPaymentDeferred: Boolean?,
    val lineSubtotal: String?,
    val lineSubtotalInclTax: String?,
    val giftCardOptions: GiftCardOptions?,
    val quantity: Int,
    val pendingPurchaseAgreementCount: Int,
    val requiredPurchaseAgreementCountForLine: Int,
    val requiredPurchaseAgreementCountForProduct: Int,
    val signedPurchaseAgreementCount: Int,
    val unitPrice: String?,
    val unitPriceInclTax: String?,
    val variant: Variant?
) {
    /**
     * Runs on every construction, copy() included, since a data class copy goes through the
     * primary constructor.
     */
    init {
        Logger2.logDebug()
    }
}
