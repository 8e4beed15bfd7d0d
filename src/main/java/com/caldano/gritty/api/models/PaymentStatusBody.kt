/*
 * Serialized body that sends cartId under the JSON key cart.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaymentStatusBody(@SerializedName("cart") val cartId: String) {
    init {
        Logger2.logDebug()
    }
}
