/*
 * Links a signature image, held as a String, to a cart line and purchase agreement requirement,
 * with timestamp and user.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class AgreementSignatureBody(
    val cartLineId: String,
    val purchaseAgreementRequirementId: String,
    val signatureImageFile: String,
    val timestamp: String,
    val userId: String
) {
    init {
        Logger2.logDebug()
    }
}
