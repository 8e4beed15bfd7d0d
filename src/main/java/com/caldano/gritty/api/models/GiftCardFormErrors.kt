/*
 * Holds gift card form errors as FormErrors: general messages, plus code messages read from the
 * "redemption_code" key; each list defaults to empty.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class GiftCardFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(GiftCardFormKeys.CODE) val codeErrors: List<String> = emptyList(),
) : FormErrors {
    init {
        Logger2.logMethod()
    }
}
