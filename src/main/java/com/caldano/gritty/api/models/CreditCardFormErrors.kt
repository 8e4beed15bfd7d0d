/*
 * Holds per-field validation messages for a card form, each list under the same JSON key its
 * CreditCardForm property uses; card type and partner reference have no list here.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class CreditCardFormErrors(
    override val non_field_errors: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.CCV) val ccv: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.EXPIRATION_MONTH) val expirationMonth: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.EXPIRATION_YEAR) val expirationYear: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.NUMBER) val number: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.FULL_NAME) val fullName: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.POSTAL_CODE) val postalCode: List<String> = listOf(),
    @SerializedName(CreditCardFormFields.LOCATION_ID) val locationId: List<String> = listOf()
) : FormErrors {
    init {
        Logger2.logMethod()
    }

}
