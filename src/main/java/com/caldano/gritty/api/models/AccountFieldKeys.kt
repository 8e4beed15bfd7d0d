/*
 * Gathers the JSON keys of account form fields as string constants, which AccountFormErrors uses
 * in its @SerializedName annotations. Because they are const vals, they are inlined where read, so
 * using a key neither loads the object nor runs its init logging.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object AccountFieldKeys {
    const val FIRST_NAME = "first_name"
    const val LAST_NAME = "last_name"
    const val EMAIL = "email"
    const val PHONE_NUMBER = "phone_number"
    const val HOME_LOCATION = "home_location"
    const val BIRTH_DATE = "birth_date"
    const val ADDRESS_1 = "address_line_one"
    const val ADDRESS_2 = "address_line_two"
    const val ADDRESS_3 = "address_line_three"
    const val CITY = "city"
    const val STATE_PROVINCE = "state_province"
    const val POSTAL_CODE = "postal_code"
    const val ADDRESS_SORTING_CODE = "address_sorting_code"
    const val COUNTRY = "country"
    const val MARKETING_OPTION = "is_marketing_allowed"
    const val SMS_OPTION = "is_opted_in_to_sms"
    const val WAIVER_OPTION = "is_waiver_signed"
    /**
     * The value here is plain "password", while AccountDeletionFieldKeys uses "current_password".
     */
    const val PASSWORD = "password"
    const val EC_NAME = "emergency_contact_name"
    const val EC_RELATIONSHIP = "emergency_contact_relationship"
    const val EC_EMAIL = "emergency_contact_email"
    const val EC_PHONE_NUMBER = "emergency_contact_phone"
    /**
     * These two copy keys and the balance-for-fees key have no matching error list in
     * AccountFormErrors.
     */
    const val EMAIL_OPT_IN_COPY = "email_opt_in_copy"
    const val SMS_OPT_IN_COPY = "sms_opt_in_copy"
    const val ACCOUNT_BALANCE_USED_FOR_FEES = "is_balance_used_for_fees"


    init {
        Logger2.logCreate()
    }
}
