package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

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
        Logger2.logEvent()
    }
}
