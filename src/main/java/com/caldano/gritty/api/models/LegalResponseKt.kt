/*
 * Converts a LegalResponse into the repository Legal, passing both texts through unchanged, nulls
 * included.
 */
@file:JvmName("LegalResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.util.logging.Logger2

fun LegalResponse.toLegal(): Legal {
    Logger2.logDebug()
    return Legal(
        termsOfService = termsOfService,
        privacyPolicy = privacyPolicy
    )
}
