/*
 * Holds the JSON key for the discount code field, which DiscountCodeFormErrors maps codeErrors
 * from.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object DiscountCodeFormKeys {
    const val CODE = "code"

    init {
        Logger2.logMethod()
    }
}
