package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Discount
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.Tax
import com.caldano.gritty.util.formatDecimal

/**
 * A projection of a booked cart for a user at a business.
 *
 * @param id A unique identifier.
 * @param arePurchaseAgreementsRequired A boolean flag used to determine if there are purchase agreements that need to be signed.
 * @param arePurchaseAgreementsSigned A boolean flag used to determine if purchase agreements have been signed.
 * @param currency The business's currency.
 * @param subtotal The subtotal cost of the line items.
 * @param subtotalInclTax The subtotal cost of the line items including tax.
 * @param total The total cost of the line items.
 * @param totalDiscount The total cost of discounts on the line items.
 * @param totalTax The total cost of the taxes on the line items.
 * @param taxes A list of all of the taxes on the cart.
 * @param discounts A list of all of the discounts on the cart.
 * @param lineItems A list of all of the line items on the cart.
 * @param requiresNewSavedCard If a new payment method is required for the cart.
 * @param paymentGatewayType The payment gateway used to facilitate the transaction.
 * @param shouldDisplayPriceIncludeTax Flag for whether to display line item prices inclusive of tax.
 *
 */
data class CartResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("are_purchase_agreements_required")
    val arePurchaseAgreementsRequired: Boolean?,

    @SerializedName("are_purchase_agreements_signed")
    val arePurchaseAgreementsSigned: Boolean?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("subtotal")
    val subtotal: Double?,

    @SerializedName("subtotal_incl_tax")
    val subtotalInclTax: Double?,

    @SerializedName("total")
    val total: Double?,

    @SerializedName("total_discount")
    val totalDiscount: Double?,

    @SerializedName("total_tax")
    val totalTax: Double?,

    @SerializedName("taxes")
    val taxes: List<TaxResponse>,

    @SerializedName("discounts")
    val discounts: List<DiscountResponse>,

    @SerializedName("line_items")
    val lineItems: List<LineItemResponse>,

    @SerializedName("requires_new_saved_card")
    val requiresNewSavedCard: Boolean?,

    @SerializedName("payment_gateway_type")
    val paymentGatewayType: String?,

    @SerializedName("pending_purchase_agreement_count")
    val pendingPurchaseAgreementCount: Int?,

    @SerializedName("required_purchase_agreement_count")
    val requiredPurchaseAgreementCount: Int?,

    @SerializedName("signed_purchase_agreement_count")
    val signedPurchaseAgreementCount: Int?,

    @SerializedName("should_display_price_include_tax")
    val shouldDisplayPriceIncludeTax: Boolean?,
)
{
    /**
     * Runs on every constructor call, so each copy() of this class also logs. Gson only calls a
     * constructor that takes no arguments, and this class has none because no parameter has a
     * default, so Gson builds instances without running this block. Logging therefore happens only
     * for instances built in code.
     */
    init {
        // Takes no arguments, so nothing from this cart is passed to the logger, even when fields
        // are null or lists are empty.
        Logger2.logDebug()
    }
}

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
        totalAmount = this.total?.formatDecimal(this.currency) ?: "0.00",
        discount = this.totalDiscount,
        totalDiscount = this.totalDiscount?.formatDecimal(this.currency),
        totalTax = this.totalTax?.formatDecimal(this.currency),
        taxes = this.taxes.map { it.toTax(this.currency) },
        discounts = this.discounts.map { it.toDiscount(this.currency) },
        lineItems = this.lineItems.map { it.toLineItem(this.currency) },
        requiresPaymentMethod = this.requiresNewSavedCard ?: false,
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
        lineSubtotal = this.lineSubtotal?.formatDecimal(currency),
        lineSubtotalInclTax = this.lineSubtotalInclTax?.formatDecimal(currency),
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
        unitPrice = this.unitPrice?.formatDecimal(currency),
        unitPriceInclTax = this.unitPriceInclTax?.formatDecimal(currency),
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
        amountTotal = this.amount?.formatDecimal(currency),
        code = this.code,
        isAutomatic = this.isAutomatic ?: false
    )
}

fun TaxResponse.toTax(currency: String?): Tax {
    Logger2.logDebug()
    return Tax(
        name = this.name,
        amount = this.amount,
        amountTotal = this.amount?.formatDecimal(currency),
    )
}
