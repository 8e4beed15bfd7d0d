/*
 * Holds the errors for a discount code form as FormErrors: general messages in non_field_errors,
 * plus messages for the code field read from the "code" key.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class DiscountCodeFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(DiscountCodeFormKeys.CODE) val codeErrors: List<String> = emptyList(),
) : FormErrors {
    init {
        Logger2.logMethod()
    }
}
