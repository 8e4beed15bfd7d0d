/*
 * Holds one signature record from that array. Each snake_case JSON key maps to a String property,
 * and signed_datetime stays an unparsed string.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AgreementSignatureResponseData(
    @SerializedName("id")
    val id : String,
    @SerializedName("agreement_id")
    val agreementId : String,
    @SerializedName("broker_id")
    val brokerId : String,
    @SerializedName("signed_datetime")
    val signedDateTime : String,
    @SerializedName("user_id")
    val userId : String
) {
    init {
        Logger2.isGrittyApp()
    }
}
