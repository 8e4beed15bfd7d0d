/*
 * Holds one line item of a server JSON payload, with each property bound to a snake_case key
 * through Gson's SerializedName, covering pricing, quantity, purchase-agreement counts, a Variant
 * and optional gift-card options. Its only behavior is a debug log call made during construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Variant
import com.caldano.gritty.util.logging.Logger2

/**
 * Every property except id is nullable, so a key missing from the JSON leaves that value null and
 * callers must handle it; quantity is kept as a String while prices are Doubles, so any arithmetic
 * on it needs an explicit conversion first.
 */
data class LineItemResponse(@SerializedName("id")
                            val id: String,
                            @SerializedName("are_purchase_agreements_required")
                            val arePurchaseAgreementsRequired: Boolean?,
                            @SerializedName("are_purchase_agreements_signed")
                            val arePurchaseAgreementsSigned: Boolean?,
                            @SerializedName("display_message")
                            val displayMessage: String?,
                            @SerializedName("is_payment_deferred")
                            val isPaymentDeferred: Boolean?,
                            @SerializedName("line_subtotal")
                            val lineSubtotal: Double?,
                            @SerializedName("line_subtotal_incl_tax")
                            val lineSubtotalInclTax: Double?,
                            @SerializedName("quantity")
                            val quantity: String?,
                            @SerializedName("pending_purchase_agreement_count")
                            val pendingPurchaseAgreementCount: Int?,
                            @SerializedName("required_purchase_agreement_count_for_line")
                            val requiredPurchaseAgreementCountForLine: Int?,
                            @SerializedName("required_purchase_agreement_count_for_product")
                            val requiredPurchaseAgreementCountForProduct: Int?,
                            @SerializedName("signed_purchase_agreement_count")
                            val signedPurchaseAgreementCount: Int?,
                            @SerializedName("unit_price")
                            val unitPrice: Double?,
                            @SerializedName("unit_price_incl_tax")
                            val unitPriceInclTax: Double?,
                            @SerializedName("variant")
                            val variant: Variant?,
                            @SerializedName("gift_card_options")
                            val giftCardOptions: GiftCardOptionsResponse?) {

    // Runs whenever the primary constructor runs, after all properties are assigned, so each
    // instance built through it records one debug log entry.
    init {
        Logger2.logDebug()
    }
}
