/*
 * Wraps one token string from the JSON key "token"; the property is nullable, so callers must
 * handle a missing token.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class EphemeralToken(
    @SerializedName("token") val token: String?,
) {
    init {
        Logger2.logMethod()
    }
}
