/*
 * Holds the gift card code's JSON key, which GiftCardForm and GiftCardFormErrors share.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object GiftCardFormKeys {
    const val CODE = "redemption_code"

    init {
        Logger2.logMethod()
    }
}
