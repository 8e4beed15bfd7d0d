/*
 * Returns the first message of the first non-empty error list, checked in the order product ID,
 * quantity, gift card fields, then non-field errors, so a quantity error wins over a non-field
 * one; if no list has entries, a fixed network-error text is returned.
 */
package com.caldano.gritty.api.models

fun ProductCartFormErrors.getPrincipalMessage(): String = when {
        productIdErrors?.isNotEmpty() == true -> productIdErrors.first()
        quantityErrors?.isNotEmpty() == true -> quantityErrors.first()
        giftCardErrors?.messageErrors?.isNotEmpty() == true -> giftCardErrors.messageErrors.first()
        giftCardErrors?.recipientEmailErrors?.isNotEmpty() == true -> giftCardErrors.recipientEmailErrors.first()
        giftCardErrors?.recipientNameErrors?.isNotEmpty() == true -> giftCardErrors.recipientNameErrors.first()
        non_field_errors.isNotEmpty() -> non_field_errors.first()
        else -> "Uh Oh. It looks like a network error occurred."
}
