/*
 * Holds the gift card code to send, serialized under the key GiftCardFormKeys.CODE, which is
 * "redemption_code".
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class GiftCardForm(
    @SerializedName(GiftCardFormKeys.CODE) val code: String,
) {
    init {
        Logger2.logMethod()
    }
}
