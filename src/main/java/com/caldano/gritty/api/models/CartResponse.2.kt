package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Discount
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.Tax
import com.caldano.gritty.util.formatDecimal
import com.caldano.gritty.util.logging.Logger2

/**
 * Maps the API cart into the repository model. A missing total becomes 0.0 with the fixed text
 * "0.00", and any gateway string other than "stripe" or "legacy", null included, maps to UNKNOWN.
 */
fun CartResponse.toCart(): Cart {
    Logger2.logDebug()
    // Taxes, discounts and line items are formatted with this cart's currency. Missing flags
    // become false and missing counts become 0.
    return Cart(
        id = this.id,
        arePurchaseAgreementsRequired = this.arePurchaseAgreementsRequired ?: false,
        arePurchaseAgreementsSigned = this.arePurchaseAgreementsSigned ?: false,
        currency = this.currency,
        subtotal = this.subtotal?.formatDecimal(this.currency),
        subtotalInclTax = this.subtotalInclTax?.formatDecimal(this.currency),
        total = this.total ?: 0.0,
        formattedTotal = this.total?.formatDecimal(this.currency) ?: "0.00",
        totalDiscount = this.totalDiscount,
        formattedTotalDiscount = this.totalDiscount?.formatDecimal(this.currency),
        formattedTotalTax = this.totalTax?.formatDecimal(this.currency),
        taxes = this.taxes.map { it.toTax(this.currency) },
        discounts = this.discounts.map { it.toDiscount(this.currency) },
        lineItems = this.lineItems.map { it.toLineItem(this.currency) },
        requiresNewSavedCard = this.requiresNewSavedCard ?: false,
        paymentGatewayType = when (this.paymentGatewayType) {
            "stripe" -> PaymentGatewayType.STRIPE
            "legacy" -> PaymentGatewayType.LEGACY
            else -> PaymentGatewayType.UNKNOWN
        },
        pendingPurchaseAgreementCount = this.pendingPurchaseAgreementCount ?: 0,
        requiredPurchaseAgreementCount = this.requiredPurchaseAgreementCount ?: 0,
        signedPurchaseAgreementCount = this.signedPurchaseAgreementCount ?: 0,
        shouldDisplayPriceIncludeTax = this.shouldDisplayPriceIncludeTax ?: false,
    )
}

/**
 * The currency comes from the parent cart, so line prices are formatted the same way.
 * isPaymentDeferred passes through without a default.
 */
fun LineItemResponse.toLineItem(currency: String?): LineItem {
    Logger2.logDebug()
    return LineItem(
        id = this.id,
        arePurchaseAgreementsRequired = this.arePurchaseAgreementsRequired ?: false,
        arePurchaseAgreementsSigned = this.arePurchaseAgreementsSigned ?: false,
        displayMessage = this.displayMessage,
        isPaymentDeferred = this.isPaymentDeferred,
        formattedLineSubtotal = this.lineSubtotal?.formatDecimal(currency),
        formattedLineSubtotalInclTax = this.lineSubtotalInclTax?.formatDecimal(currency),
        giftCardOptions = this.giftCardOptions?.let {
            // Absent gift card options stay null. When they are present, each missing field
            // becomes an empty string.
            GiftCardOptions(
                recipientName = it.recipientName ?: "",
                recipientEmail = it.recipientEmail ?: "",
                message = it.message ?: "",
            )
        },
        quantity = this.quantity?.toInt() ?: 0, // quantity arrives as a string
        pendingPurchaseAgreementCount = this.pendingPurchaseAgreementCount ?: 0,
        requiredPurchaseAgreementCountForLine = this.requiredPurchaseAgreementCountForLine ?: 0,
        requiredPurchaseAgreementCountForProduct = this.requiredPurchaseAgreementCountForProduct ?: 0,
        signedPurchaseAgreementCount = this.signedPurchaseAgreementCount ?: 0,
        formattedUnitPrice = this.unitPrice?.formatDecimal(currency),
        formattedUnitPriceInclTax = this.unitPriceInclTax?.formatDecimal(currency),
        variant = this.variant
    )
}

/**
 * The raw amount is kept next to its formatted text. isAutomatic defaults to false.
 */
fun DiscountResponse.toDiscount(currency: String?): Discount {
    Logger2.logDebug()
    return Discount(
        name = this.name,
        amount = this.amount,
        formattedAmount = this.amount?.formatDecimal(currency),
        code = this.code,
        isAutomatic = this.isAutomatic ?: false
    )
}

fun TaxResponse.toTax(currency: String?): Tax {
    Logger2.logDebug()
    return Tax(
        name = this.name,
        amount = this.amount,
        formattedAmount = this.amount?.formatDecimal(currency),
    )
}
