/*
 * Converts parsed tenant settings to the repository TenantConfig, filling nullable text with empty
 * strings and a missing deferred-order offset with 60.
 */
@file:JvmName("TenantConfigResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.logging.Logger2

fun TenantConfigResponse.toTenantConfig(): TenantConfig {
    Logger2.logDebug()
    // Example: a process_deferred_orders_offset of 15 stays 15, while null becomes 60; the opt-in
    // flags and copy text are copied without defaults.
    return TenantConfig(
        brandName = this.brandName ?: "",
        brandUrl = this.brandUrl ?: "",
        deferredOrdersTimeOffset = this.processDeferredOrdersOffset ?: 60,
        termsOfService = this.termsOfService ?: "",
        privacyPolicy = this.privacyPolicy ?: "",
        californiaPrivacyPolicy = this.californiaPrivacyPolicy ?: "",
        isNewsLetterSubscriptionEnabled = this.isNewsLetterSubscriptionEnabled,
        isResearchOptInEnabled = this.isResearchOptInEnabled,
        isSmsOptInEnabled = this.isSmsOptInEnabled,
        emailMarketingOptInCopy = this.emailMarketingOptInCopy,
        smsMarketingOptInCopy = this.smsMarketingOptInCopy
    )
}
