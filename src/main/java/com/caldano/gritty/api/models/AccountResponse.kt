/*
 * Holds one account record as read from JSON. Each property is bound by its @SerializedName
 * annotation to a snake_case key, so renaming a Kotlin property leaves the wire format unchanged,
 * while editing an annotation string changes it. The lists of balances and credit cards nest other
 * response models, and the class also implements Persistable.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Properties with a null default may be omitted when the class is built directly in Kotlin; all
 * the others, including the three lists, must be passed. As a data class, equals, hashCode and
 * copy() cover every constructor property.
 */
data class AccountResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("account_balance")
    val accountBalance: List<AccountBalanceResponse>,
    @SerializedName("formatted_address")
    val formattedAddress: List<String>,
    @SerializedName("address_line_one")
    val addressLineOne: String?,
    @SerializedName("address_line_two")
    val addressLineTwo: String?,
    @SerializedName("address_line_three")
    val addressLineThree: String?,
    @SerializedName("address_sorting_code")
    val addressSortingCode: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("completed_class_count")
    val completedClassCount: Int?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("credit_cards")
    val creditCards: List<CreditCardResponse>,
    @SerializedName("email")
    val email: String?,
    @SerializedName("emergency_contact_email")
    val emergencyContactEmail: String?,
    @SerializedName("emergency_contact_name")
    val emergencyContactName: String?,
    @SerializedName("emergency_contact_phone")
    val emergencyContactPhone: String? = null,
    @SerializedName("emergency_contact_relationship")
    val emergencyContactRelationship: String? = null,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("home_location")
    val homeLocation: LocationResponse?,
    @SerializedName("is_balance_used_for_fees")
    val isBalanceUsedForFees: Boolean?,
    @SerializedName("is_marketing_allowed")
    val isMarketingAllowed: Boolean? = null,
    @SerializedName("is_opted_in_to_sms")
    val isOptedInToSms: Boolean? = null,
    @SerializedName("is_waiver_signed")
    val isWaiverSigned: Boolean? = null,
    @SerializedName("join_datetime")
    val joinDatetime: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null,
    @SerializedName("state_province")
    val stateProvince: String? = null,
    @SerializedName("email_opt_in_copy")
    val emailOptInCopy: String? = null,
    @SerializedName("sms_opt_in_copy")
    val smsOptInCopy: String? = null
) : Persistable {

    // Runs after the properties are assigned, on every call to the primary constructor, including
    // calls made through copy().
    init {
        // The call takes no arguments, so no data from this instance is handed to the logger.
        Logger2.logDebug()
    }
}
