/*
 * Request body for creating an account, written by Gson under the snake_case JSON keys given on
 * each field.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2.logCreate

/**
 * Names, email, password and the three consent flags must be given. Phone, birth date, home
 * location and the two opt-in copy strings default to null, and Gson's default settings leave null
 * fields out of the JSON.
 */
data class CreateAccountForm(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("home_location") val homeLocation: TruncatedLocation? = null,
    @SerializedName("is_marketing_allowed") val marketingEnabled: Boolean,
    @SerializedName("is_opted_in_to_sms") val smsEnabled: Boolean,
    @SerializedName("is_waiver_signed") val waiverEnabled: Boolean,
    @SerializedName("email_opt_in_copy") val emailOptInCopy: String? = null,
    @SerializedName("sms_opt_in_copy") val smsOptInCopy: String? = null
) {
    init {
        logCreate()
    }
}
