/*
 * Maps each AgreementSignatureResponseData in a response to one AgreementSignature, keeping the
 * same order.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.AgreementSignature
import com.caldano.gritty.util.logging.Logger2

fun AgreementSignatureResponse.toAgreementSignatures(): List<AgreementSignature> {
    Logger2.logDebug()

    // Only agreementId, brokerId, signedDateTime and userId are copied; the record's id is not
    // carried over.
    return agreementResponseResult.map { agreementResponse ->
        AgreementSignature(
            agreementId = agreementResponse.agreementId,
            brokerId = agreementResponse.brokerId,
            signedDateTime = agreementResponse.signedDateTime,
            userId = agreementResponse.userId
        )
    }
}
