/*
 * Holds one membership as parsed from JSON, with each property bound to a snake_case key by its
 * @SerializedName annotation. Almost every field is nullable, so an absent key becomes null; only
 * id and purchaseLocation are declared non-null. Dates stay as raw strings here and are turned
 * into DateTime by toMembership in MembershipResponseKt.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Response object for memberships.
 */
data class MembershipResponse(
    @SerializedName("commitment_length")
    val commitmentLength: Int?,
    @SerializedName("customer_usage_limit")
    val customerUsageLimit: Int?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("freeze_end_date")
    val freezeEndDate: String?,
    @SerializedName("freeze_start_date")
    val freezeStartDate: String?,
    @SerializedName("guest_remaining_usage_count")
    val guestRemainingUsageCount: Int?,
    @SerializedName("guest_usage_limit")
    val guestUsageLimit: Int?,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("is_charge_declined")
    val isChargeDeclined: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("next_charge_date")
    val nextChargeDate: String?,
    @SerializedName("payment_interval")
    val paymentInterval: String?,
    @SerializedName("payment_interval_length")
    val paymentIntervalLength: Int?,
    @SerializedName("penalty_fee_failure_date")
    val penaltyFeeFailureDate: String?,
    @SerializedName("purchase_date")
    val purchaseDate: String?,
    @SerializedName("purchase_location")
    val purchaseLocation: LocationResponse,
    @SerializedName("remaining_renewal_count")
    val remainingRenewalCount: Int?,
    @SerializedName("remaining_usage_count")
    val remainingUsageCount: Int?,
    @SerializedName("renewal_count")
    val renewalCount: Int?,
    @SerializedName("renewal_currency")
    val renewalCurrency: String?,
    @SerializedName("renewal_rate")
    val renewalRate: Float?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("start_type")
    val startType: String?,
    @SerializedName("status")
    val status: String?,
) {
    // Calls Logger2.isGrittyApp() each time the primary constructor runs and discards the result.
    // This class has no no-argument constructor, and Gson may then allocate instances without
    // calling any constructor, in which case this block does not run.
    init {
        Logger2.isGrittyApp()
    }
}
