/*
 * Carries advertising form errors: general non-field messages plus user ID messages keyed by
 * AdvertisingFormFieldKeys.USER_ID, both defaulting to empty lists.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AdvertisingFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(AdvertisingFormFieldKeys.USER_ID)
    val userId: List<String> = emptyList(),
) : FormErrors {

    init {
        Logger2.isGrittyApp()
    }
}
