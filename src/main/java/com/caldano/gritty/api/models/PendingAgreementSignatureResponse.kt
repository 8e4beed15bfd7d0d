/*
 * Gson-mapped record tying a cart line to its location, product and purchase agreement, carrying
 * names alongside ids plus the agreement's requirement id and URL; every field is a non-null
 * String.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PendingAgreementSignatureResponse(
        @SerializedName("cart_line_id") val cartLineId: String,
        @SerializedName("location_id") val locationId: String,
        @SerializedName("location_name") val locationName: String,
        @SerializedName("product_id") val productId: String,
        @SerializedName("product_name") val productName: String,
        @SerializedName("purchase_agreement_id") val purchaseAgreementId: String,
        @SerializedName("purchase_agreement_name") val purchaseAgreementName: String,
        @SerializedName("purchase_agreement_requirement_id") val purchaseAgreementRequirementId: String,
        @SerializedName("purchase_agreement_url") val purchaseAgreementUrl: String
) {
    /**
     * Runs Logger2.logDebug() whenever an instance is constructed.
     */
    init {
        Logger2.logDebug()
    }
}
