/*
 * Defines the account actions a screen can send: a refresh, a minor flag, a profile Submit, and a
 * country lookup by code. Building any action logs twice, because the sealed base init runs
 * Analytics.logCreate before each subclass's own init. RefreshAccount is a singleton, so it logs
 * only once, on first access.
 */
package com.caldano.gritty.about

import com.caldano.gritty.api.models.TruncatedLocation
import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class AccountAction {

    init {
        Analytics.logCreate()
    }

    object RefreshAccount:
        AccountAction() {
        init {
            Analytics.logCreate()
        }
    }

    data class UpdateUserAsAMinor(
        val isUserAMinor: Boolean
    ): AccountAction() {
        init {
            Analytics.logCreate()
        }
    }

    /**
     * Every field is nullable, so a Submit can carry any subset of the profile. As a data class,
     * two Submits are equal only when all eighteen fields match.
     */
    data class Submit(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phoneNumber: String?,
        val birthDate: String?,
        val homeLocation: TruncatedLocation?,
        val country: String?,
        val address1: String?,
        val address2: String?,
        val address3: String?,
        val city: String?,
        val stateProvince: String?,
        val postalCode: String?,
        val addressSortingCode: String?,
        val ecName: String?,
        val ecRelationship: String?,
        val ecEmail: String?,
        val ecPhoneNumber: String?,
    ): AccountAction() {
        init {
            Analytics.logCreate()
        }
    }

    data class RetrieveCountry(
        val countryCode: String?,
    ): AccountAction() {
        init {
            Analytics.logCreate()
        }
    }
}
