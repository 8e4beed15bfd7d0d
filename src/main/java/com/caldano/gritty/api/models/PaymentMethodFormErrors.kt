/*
 * Holds error messages reported for the payment method's id.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

data class PaymentMethodFormErrors(
    val id:List<String> = emptyList()
) {
    init {
        Logger2.logCreate()
    }
}
