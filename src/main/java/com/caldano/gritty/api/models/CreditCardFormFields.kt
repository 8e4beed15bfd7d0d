/*
 * Names the JSON keys shared by the card form, its error model and their annotations.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object CreditCardFormFields {
    init {
        Logger2.logMethod()
    }

    /**
     * Each const is inlined where it is used, so annotations that read it never run the init block
     * above.
     */
    const val FULL_NAME = "name"
    const val CARD_TYPE = "card_type"
    const val EXPIRATION_MONTH = "expiration_month"
    const val EXPIRATION_YEAR = "expiration_year"
    const val NUMBER = "number"
    const val CCV = "ccv"
    const val LOCATION_ID = "usage_location"
    const val POSTAL_CODE = "postal_code"
    const val PARTNER_REFERENCE = "partner_reference"
}
