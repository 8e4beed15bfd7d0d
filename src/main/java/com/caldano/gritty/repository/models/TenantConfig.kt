/*
 * Immutable tenant settings: brand name and URL, an offset for deferred orders, legal policy
 * texts, three opt-in flags, and nullable email and SMS marketing copy.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class TenantConfig(
    val brandName: String,
    val brandUrl: String,

    val deferredOrdersTimeOffset: Int,

    val termsOfService: String,
    val privacyPolicy: String,
    val californiaPrivacyPolicy: String,

    val isNewsLetterSubscriptionEnabled: Boolean,
    val isResearchOptInEnabled: Boolean,
    val isSmsOptInEnabled: Boolean,
    val emailMarketingOptInCopy: String?,
    val smsMarketingOptInCopy: String?
) {
    /**
     * Runs on every construction, copy() included.
     */
    init {
        Logger2.logDebug()
    }
}
