/*
 * Maps API membership responses to repository Membership models: toMemberShipList runs each entry
 * through toMembership, which copies plain fields, parses date strings into Joda DateTime and
 * folds count pairs into a UsageState. @file:JvmName fixes the Java class name for these top-level
 * functions.
 */
@file:JvmName("MembershipResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Membership.Companion.UsageState
import com.caldano.gritty.repository.models.MembershipStatus
import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

fun MembershipsResponse.toMemberShipList(): List<Membership> {

    Logger2.logDebug()

    // Keeps the order of results, and an empty list yields an empty list.
    return results.map { membershipResponse ->
        Logger2.logInfo { "map: MembershipResponse=$membershipResponse" }
        membershipResponse.toMembership()
    }
}

fun MembershipResponse.toMembership(): Membership {

    Logger2.logDebug()

    // DateTime(String) parses ISO 8601 text and throws on malformed input, while null stays null.
    // purchaseLocation is null when there is no regionResponse, and a null status is passed to
    // fromValue as an empty string.
    return Membership(
        commitmentLength = commitmentLength,
        customerUsageState = getUsageState(remainingUsageCount, customerUsageLimit),
        endDate = endDate?.let { DateTime(it) },
        freezeEndDate = freezeEndDate?.let { DateTime(it) },
        freezeStartDate = freezeStartDate?.let { DateTime(it) },
        guestUsageState = getUsageState(guestRemainingUsageCount, guestUsageLimit),
        id = id,
        isActive = isActive,
        isChargeDeclined = isChargeDeclined,
        name = name,
        nextChargeDate = nextChargeDate?.let { DateTime(it) },
        paymentInterval = paymentInterval,
        paymentIntervalLength = paymentIntervalLength,
        penaltyFeeFailureDate = penaltyFeeFailureDate?.let { DateTime(it) },
        purchaseDate = purchaseDate?.let { DateTime(it) },
        purchaseLocation = purchaseLocation.regionResponse?.let { purchaseLocation.toLocation(it) },
        remainingRenewalCount = remainingRenewalCount,
        renewalCount = renewalCount,
        renewalCurrency = renewalCurrency,
        renewalRate = renewalRate,
        startDate = startDate?.let { DateTime(it) },
        startType = startType,
        status = MembershipStatus.fromValue(status ?: ""),
    )
}

private fun getUsageState(remainingUsageCount: Int?, usageLimit: Int?): UsageState =
    Logger2.logDebug().run {
        if (remainingUsageCount != null) {
            // The result is Limited only when both values exist; for example, remaining 3 and
            // limit 10 give Limited(3, 10). Otherwise it is Unlimited.
            usageLimit?.let { UsageState.Limited(remainingUsageCount, it) } ?: UsageState.Unlimited
        } else {
            UsageState.Unlimited
        }
    }
