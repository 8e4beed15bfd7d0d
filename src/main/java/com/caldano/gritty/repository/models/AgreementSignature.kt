/*
 * A signed agreement: which agreement, broker and user, and when it was signed, all as Strings.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class AgreementSignature(
    val agreementId: String,
    val brokerId: String,
    val signedDateTime: String,
    val userId: String
) {
    init {
        Logger2.logDebug()
    }
}
