/*
 * Converts an AgreementResponse into repository Agreement models. Each customer record and its
 * nested pending signatures are copied field by field, and each record is logged as it is mapped.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.PendingAgreementSignature
import com.caldano.gritty.util.logging.Logger2

fun AgreementResponse.toAgreements(): List<Agreement> {
        Logger2.logDebug()

        // The result keeps the order and size of agreementResponseResult, so an empty result gives
        // an empty list. The info log lambda runs once per customer record.
        return agreementResponseResult.map { response: CustomerAgreementResponse ->
            Logger2.logInfo { "map: agreementResponse=$response" }

            Agreement(
                customerId = response.customerId,
                customerEmail = response.customerEmail,
                customerName = response.customerName,
                pendingSignatures = response.pendingSignatures.map { signatureResponse ->
                    PendingAgreementSignature(
                        cartLineId = signatureResponse.cartLineId,
                        locationId = signatureResponse.locationId,
                        locationName = signatureResponse.locationName,
                        productId = signatureResponse.productId,
                        productName = signatureResponse.productName,
                        purchaseAgreementId = signatureResponse.purchaseAgreementId,
                        purchaseAgreementName = signatureResponse.purchaseAgreementName,
                        purchaseAgreementRequirementId = signatureResponse.purchaseAgreementRequirementId,
                        purchaseAgreementUrl = signatureResponse.purchaseAgreementUrl
                    )
                }
            )
        }
    }
