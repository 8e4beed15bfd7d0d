/*
 * Builds a card label such as "Visa ending in *1234", using "Credit Card" when cardType is null.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.repository.models.CreditCard

fun CreditCard.displayName(): String {
    return StringBuilder()
        .append(cardType ?: "Credit Card")
        .append(" ending in *")
        .append(lastFour)
        .toString()
}

/**
 * The getter form some screens call.
 */
fun CreditCard.getDisplayName(): String = displayName()
