/*
 * Gson model of an account form's error body. Each property holds the messages for one form key,
 * bound through the AccountFieldKeys constants. non_field_errors, which overrides the FormErrors
 * member, carries messages not tied to any field. Several properties are named differently from
 * their keys: homeLocationId reads home_location, and ec* read the emergency_contact_* keys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Every parameter defaults to an empty list, which also gives the class a JVM no-argument
 * constructor. A key missing from the parsed JSON therefore leaves its list empty, so callers can
 * test isEmpty() instead of checking for null.
 */
data class AccountFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.FIRST_NAME)
    val firstName: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.LAST_NAME)
    val lastName: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.EMAIL)
    val email: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.PHONE_NUMBER)
    val phoneNumber: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.BIRTH_DATE)
    val birthDate: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.HOME_LOCATION)
    val homeLocationId: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.COUNTRY)
    val country: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.ADDRESS_1)
    val address1: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.ADDRESS_2)
    val address2: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.ADDRESS_3)
    val address3: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.CITY)
    val city: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.STATE_PROVINCE)
    val stateProvince: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.POSTAL_CODE)
    val postalCode: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.ADDRESS_SORTING_CODE)
    val addressSortingCode: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.EC_NAME)
    val ecName: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.EC_RELATIONSHIP)
    val ecRelationship: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.EC_EMAIL)
    val ecEmail: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.EC_PHONE_NUMBER)
    val ecPhoneNumber: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.WAIVER_OPTION)
    val waiver: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.MARKETING_OPTION)
    val marketing: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.SMS_OPTION)
    val smsTexting: List<String> = emptyList(),
    @SerializedName(AccountFieldKeys.PASSWORD)
    val password: List<String> = emptyList()
) : FormErrors{
    // Runs on every construction, including copy() and parsing through the no-argument
    // constructor, so each instance is logged once.
    init {
        Logger2.logCreate()
    }
}
