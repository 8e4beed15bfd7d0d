package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * The saved card a payment uses, by its id.
 */
data class SavedPaymentMethodForm(@SerializedName("id") val id: String) {
    init {
        Logger2.logCreate()
    }
}
