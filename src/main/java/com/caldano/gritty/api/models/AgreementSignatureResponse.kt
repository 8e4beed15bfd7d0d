/*
 * Gson model whose purchase_agreement_signatures array fills agreementResponseResult, which
 * toAgreementSignatures later reads.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AgreementSignatureResponse(
    @SerializedName("purchase_agreement_signatures")
    val agreementResponseResult: List<AgreementSignatureResponseData>
    ) {
    init {
        Logger2.isGrittyApp()
    }
}
