/*
 * Account holds one user's profile, contact, address, emergency-contact, opt-in and payment data
 * as an immutable value. Every construction runs Logger2.isGrittyApp() from the initializer. A
 * companion extension property turns the stored birthDate string into a localized short date, and
 * a getter-style function returns that same value.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime
import com.caldano.gritty.util.toLocalizedShortDateFromPattern

/**
 * Only id, the name fields, email, creditCards and accountBalances lack defaults and must be
 * passed. isWaiverSigned is the one nullable Boolean, so null stays distinct from false.
 */
data class Account(
    val id: String,
    val firstName: String?,
    val fullName: String?,
    val lastName: String?,
    val email: String?,
    val homeLocation: Location? = null,
    val joinDatetime: DateTime? = null,
    val formattedAddress: List<String>? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val addressSortingCode: String? = null,
    val birthDate: String? = null,
    val city: String? = null,
    val companyName: String? = null,
    val completedClassCount: Int = 0,
    val country: String? = null,
    val emergencyContactEmail: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
    val emergencyContactRelationship: String? = null,
    val gender: String? = null,
    val isBalanceUsedForFees: Boolean = false,
    val isMarketingAllowed: Boolean = false,
    val isOptedInToSMS: Boolean = false,
    val isWaiverSigned: Boolean? = null,
    val isUserAMinor: Boolean = false,
    val phoneNumber: String? = null,
    val postalCode: String? = null,
    val stateProvince: String? = null,
    val creditCards: List<CreditCard>,
    val accountBalances: List<AccountBalance>,
    val emailOptInCopy: String? = null,
    val smsOptInCopy: String? = null
) {
    /**
     * This runs for every instance, including ones made by copy(), and its return value is
     * discarded.
     */
    init {
        Logger2.isGrittyApp()
    }
}

/**
 * This is recomputed on each read: a null birthDate gives null, otherwise the string is parsed
 * with the given pattern.
 */
val Account.formattedBirthDate: String?
   get() = birthDate?.toLocalizedShortDateFromPattern("YYYY-MM-dd")

/**
 * formattedBirthDate, for callers that read it through a getter call.
 */
@JvmName("formattedBirthDateOf")
fun Account.getFormattedBirthDate(): String? = formattedBirthDate
