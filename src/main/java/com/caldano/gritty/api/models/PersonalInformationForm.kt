/*
 * Holds a person's contact details, birth date, postal address and emergency contact as nullable
 * fields. Each field is bound by @SerializedName to a snake_case JSON key, so Gson reads and
 * writes it under that name rather than the Kotlin property name. The home location is nested as a
 * TruncatedLocation. The address is split into up to three lines plus city, state or province,
 * postal code and sorting code.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * This class is just an object that entails properties used to create a personal information model.
 */
data class PersonalInformationForm(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("home_location")
    val homeLocation: TruncatedLocation?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("address_line_one")
    val address1: String?,
    @SerializedName("address_line_two")
    val address2: String?,
    @SerializedName("address_line_three")
    val address3: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state_province")
    val stateProvince: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("address_sorting_code")
    val addressSortingCode: String?,
    @SerializedName("emergency_contact_name")
    val ecName: String?,
    @SerializedName("emergency_contact_relationship")
    val ecRelationship: String?,
    @SerializedName("emergency_contact_email")
    val ecEmail: String?,
    @SerializedName("emergency_contact_phone")
    val ecPhoneNumber: String?
) {
    /**
     * Calls Logger2.logCreate() once for each instance built through the constructor, including
     * every copy().
     */
    init{Logger2.logCreate()}
}
