/*
 * Request body carrying the current password under the "current_password" key; logs a debug entry
 * on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class DeleteAccountForm(
    @SerializedName("current_password") val password: String
) {

    init {
        Logger2.logDebug()
    }
}
