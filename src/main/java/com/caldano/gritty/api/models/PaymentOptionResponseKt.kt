/*
 * Converts payment option network responses into repository models. The user and guest lists are
 * mapped element by element through toPaymentOption.
 */
@file:JvmName("PaymentOptionResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.util.logging.Logger2

/**
 * Copies the plain fields unchanged. Credit and membership stay null when absent and are otherwise
 * converted by toCredit and toMembership.
 */
internal fun PaymentOptionResponse.toPaymentOption() : PaymentOption {
    Logger2.logDebug()
    return PaymentOption(
        id = id,
        name = name,
        description = description,
        errorMessage = errorMessage,
        credit = creditPayment?.let { it.toCredit()},
        membership = membershipPayment?.let { it.toMembership() }
    )
}

internal fun PaymentOptionsResponse.toPaymentOptions(): PaymentOptions {
    Logger2.logDebug()
    return PaymentOptions(
        userPaymentOptions =  userPaymentOptions.map {
            // Logs each user option before converting it, and map keeps the original list order.
            Logger2.logInfo{ "map: user PaymetOptionResponse=${it}"};
            it.toPaymentOption() },
        guestPaymentOptions = guestPaymentOptions.map {
            Logger2.logInfo { "map: guest PaymetOptionResponse=${it}"};
            it.toPaymentOption() }
    )
}
