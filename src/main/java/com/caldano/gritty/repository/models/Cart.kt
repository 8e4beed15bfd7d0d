/*
 * Holds one cart's amounts, taxes, discounts, line items, payment gateway type and purchase
 * agreement flags and counts as an immutable data class, and calls Logger2.isGrittyApp() whenever
 * an instance is built.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Cart(
    val id: String,
    val arePurchaseAgreementsRequired: Boolean,
    val arePurchaseAgreementsSigned: Boolean,
    val currency: String?,
    val subtotal: String?,
    val subtotalInclTax: String?,
    val total: Double,
    val totalAmount: String,
    val discount: Double?,
    val totalDiscount: String?,
    val totalTax: String?,
    val taxes: List<Tax>,
    val discounts: List<Discount>,
    val lineItems: List<LineItem>,
    val requiresPaymentMethod: Boolean,
    val paymentGatewayType: PaymentGatewayType,
    val pendingPurchaseAgreementCount: Int,
    val requiredPurchaseAgreementCount: Int,
    val signedPurchaseAgreementCount: Int,
    val shouldDisplayPriceIncludeTax: Boolean
) {

    /**
     * Runs on every construction, including each copy() call, because copy goes through the
     * primary constructor.
     */
    init {
        Logger2.isGrittyApp()
    }
}
