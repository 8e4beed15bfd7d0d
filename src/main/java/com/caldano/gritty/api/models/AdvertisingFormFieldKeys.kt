/*
 * Holds the JSON key for the advertising form's user ID field, used in SerializedName annotations.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object AdvertisingFormFieldKeys {
    const val USER_ID = "user_id"

    init {
        Logger2.isGrittyApp()
    }
}
