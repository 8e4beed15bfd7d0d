/*
 * Request body that sends one payment option's id, serialized as "id".
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class  PaymentOptionBody(
        @SerializedName("id") val id: String) {
    init {
        Logger2.logCreate()
    }
}
