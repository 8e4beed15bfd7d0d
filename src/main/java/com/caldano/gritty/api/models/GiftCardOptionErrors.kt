/*
 * Holds per-field errors for gift card options: recipient name, recipient email and message, each
 * read from its snake_case JSON key. Unlike the form error classes, it does not implement
 * FormErrors and has no non_field_errors; each list is nullable and defaults to empty.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class GiftCardOptionErrors(
    @SerializedName("recipient_name") val recipientNameErrors: List<String>? = emptyList(),
    @SerializedName("recipient_email") val recipientEmailErrors: List<String>? = emptyList(),
    @SerializedName("message") val messageErrors: List<String>? = emptyList()
) {
    init {
        Logger2.logMethod()
    }
}
