/*
 * Carries the card details a client submits, each written to JSON under a key from
 * CreditCardFormFields, the same keys that CreditCardFormErrors reads its messages back under.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class CreditCardForm(
    @SerializedName(CreditCardFormFields.CCV) val ccv: String?,
    @SerializedName(CreditCardFormFields.EXPIRATION_MONTH) val expirationMonth: String,
    @SerializedName(CreditCardFormFields.EXPIRATION_YEAR) val expirationYear: String,
    @SerializedName(CreditCardFormFields.FULL_NAME) val fullName: String,
    @SerializedName(CreditCardFormFields.NUMBER) val number: String,
    @SerializedName(CreditCardFormFields.POSTAL_CODE) val postalCode: String,
    @SerializedName(CreditCardFormFields.LOCATION_ID) val locationId: String,
    @SerializedName(CreditCardFormFields.CARD_TYPE) val cardType: String,
    @SerializedName(CreditCardFormFields.PARTNER_REFERENCE) val partnerReference: String? = null
) {
    init {
        Logger2.logMethod()
    }

}
