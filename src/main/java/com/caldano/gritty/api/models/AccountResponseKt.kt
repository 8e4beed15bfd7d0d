/*
 * Converts Gson-parsed account and balance responses into repository Account and AccountBalance
 * models, replacing null counts, flags and amounts with zero or false. toAccount builds the home
 * location, credit cards and balances through their own converters and gets the minor flag from
 * isUserAMinor, which reads birthDate.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.util.formatCurrency
import com.caldano.gritty.util.fromIsoToDate
import com.caldano.gritty.util.fromUtcToDate
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.yearsDifferenceBetweenDates
import org.joda.time.DateTime

fun AccountResponse.toAccount(): Account {
    Logger2.logDebug()
    return Account(
        id = id,
        firstName = firstName,
        fullName = fullName,
        lastName = lastName,
        email = email,
        homeLocation = homeLocation?.regionResponse?.let {
            // Runs only when both homeLocation and its regionResponse are non-null, so the region
            // is passed in already unwrapped; otherwise the location stays null.
            homeLocation.toLocation(it)
        },
        joinDatetime = joinDatetime?.fromUtcToDate(),
        formattedAddress = formattedAddress,
        addressLine1 = addressLineOne,
        addressLine2 = addressLineTwo,
        addressLine3 = addressLineThree,
        addressSortingCode = addressSortingCode,
        birthDate = birthDate,
        city = city,
        companyName = companyName,
        completedClassCount = completedClassCount ?: 0,
        country = country,
        emergencyContactEmail = emergencyContactEmail,
        emergencyContactName = emergencyContactName,
        emergencyContactPhone = emergencyContactPhone,
        emergencyContactRelationship = emergencyContactRelationship,
        gender = gender,
        isBalanceUsedForFees = isBalanceUsedForFees ?: false,
        isMarketingAllowed = isMarketingAllowed ?: false,
        isOptedInToSMS = isOptedInToSms ?: false,
        isWaiverSigned = isWaiverSigned,
        isUserAMinor = isUserAMinor(),
        phoneNumber = phoneNumber,
        postalCode = postalCode,
        stateProvince = stateProvince,
        creditCards = creditCards.map { it.toCreditCard() },
        accountBalances = accountBalance.map { it.toAccountBalance() },
        emailOptInCopy = emailOptInCopy,
        smsOptInCopy = smsOptInCopy
    )
}

fun AccountResponse.isUserAMinor(): Boolean {
    Logger2.logDebug()
    // A null birthDate gives false; otherwise the ISO date is parsed and the flag is true when the
    // year difference to now is 13 or less, so a difference of 13 yields true and 14 yields false.
    return birthDate?.let { birthDate ->
        birthDate.fromIsoToDate().yearsDifferenceBetweenDates(DateTime()) <= 13
    } ?: false
}

fun AccountBalanceResponse.toAccountBalance(): AccountBalance {
    Logger2.logDebug()
    // A missing amount becomes 0.0, so the stored amount and the formatted total always agree.
    val balanceAmount = amount ?: 0.0
    return AccountBalance(
        amount = balanceAmount,
        currency = currency,
        amountTotal = balanceAmount.formatCurrency(currency)
    )
}
