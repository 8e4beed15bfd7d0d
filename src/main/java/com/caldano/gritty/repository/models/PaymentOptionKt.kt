@file:JvmName("PaymentOptionKt")

package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedShortDate

fun PaymentOption.nameAndExpirationString(): String {
    Logger2.logDebug()
    // A credit takes precedence; the membership is only consulted when there is no credit.
    val expiration = if (credit != null) {
        credit.expirationDate?.toLocalizedShortDate()
    } else {
        membership?.endDate?.toLocalizedShortDate()
    }
    // Appends " (Exp. <date>)" only when a date was found; a null name is rendered as the text
    // "null".
    return "${name}${if (expiration == null) { "" } else { " (Exp. ${expiration})" }}"
}
