/*
 * Holds tenant settings parsed from JSON: brand details, legal texts, a deferred-order offset, and
 * marketing opt-in flags with their copy text. toTenantConfig converts it for the repository layer
 * and supplies defaults only for the nullable fields.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * The three opt-in Booleans and both opt-in copy strings are non-null and pass to TenantConfig
 * unchanged; the rest are nullable.
 */
data class TenantConfigResponse(

    @SerializedName("brand_name")
    val brandName: String?,

    @SerializedName("brand_url")
    val brandUrl: String?,

    @SerializedName("process_deferred_orders_offset")
    val processDeferredOrdersOffset: Int?,

    @SerializedName("terms_of_service")
    val termsOfService: String?,

    @SerializedName("privacy_policy")
    val privacyPolicy: String?,

    @SerializedName("california_privacy_policy")
    val californiaPrivacyPolicy: String?,

    @SerializedName("is_pre_checked_newsletter_subscription_enabled")
    val isNewsLetterSubscriptionEnabled: Boolean,

    @SerializedName("is_research_opt_in_enabled")
    val isResearchOptInEnabled: Boolean,

    @SerializedName("is_sms_opt_in_enabled")
    val isSmsOptInEnabled: Boolean,

    @SerializedName("email_marketing_opt_in_copy")
    val emailMarketingOptInCopy: String,

    @SerializedName("sms_marketing_opt_in_copy")
    val smsMarketingOptInCopy: String
) {
    init {
        Logger2.logCreate()
    }
}
