/*
 * Holds one page of customer agreements from the results JSON key together with its pagination
 * metadata from meta.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AgreementResponse(
    @SerializedName("results") val agreementResponseResult: List<CustomerAgreementResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init {
        Logger2.isGrittyApp()
    }
}
