/*
 * Builds tenant settings and legal text from one shared preferences file. Both load methods open
 * the file named by getPrefsFileName, read keys through the private getPreference extension inside
 * a run block, and log the built object before returning it. getPreference picks the
 * SharedPreferences getter from the reified type and logs every key it reads with its value.
 */
package com.caldano.gritty.account

import android.content.SharedPreferences
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject

class TenantConfigLoader @Inject constructor(private val preferenceHelper: ConfigPreferences) {
    init {
        Logger2.logCreate()
    }

    /**
     * Missing string keys become empty strings and a missing offset becomes 60; the two marketing
     * copy values stay nullable.
     */
    fun loadTenantConfig() : TenantConfig {
        Analytics.logDebug()
        return preferenceHelper.openPreferences(preferenceHelper.getPrefsFileName()).run {
            val brandName = getPreference<String>("BrandName") ?: ""
            val brandUrl = getPreference<String>("BrandUrl") ?: ""
            // The Int branch returns null only when the key is absent, so an absent key gives 60
            // while a stored 0 is kept as 0.
            val deferredOrdersTimeOffset = getPreference<Int>("DeferredOrdersTimeOffset") ?: 60

            val termsOfService = getPreference<String>("TermsOfService") ?: ""
            val privacyPolicy = getPreference<String>("PrivacyPolicy") ?: ""
            val californiaPrivacyPolicy = getPreference<String>("CaliforniaPrivacyPolicy") ?: ""

            val isNewsLetterSubscriptionEnabled = getPreference<Boolean>("IsNewsLetterSubscriptionEnabled") ?: false

            val isResearchOptInEnabled = getPreference<Boolean>("IsResearchOptInEnabled") ?: false

            val isSmsOptInEnabled = getPreference<Boolean>("IsSmsOptInEnabled") ?: false

            val emailMarketingOptInCopy = getPreference<String>("EmailMarketingOptInCopy")

            val smsMarketingOptInCopy = getPreference<String>("SmsMarketingOptInCopy")
            // Arguments are positional, so their order must match the TenantConfig constructor's
            // parameter order.
            TenantConfig(brandName, brandUrl, deferredOrdersTimeOffset, termsOfService, privacyPolicy, californiaPrivacyPolicy, isNewsLetterSubscriptionEnabled, isResearchOptInEnabled, isSmsOptInEnabled, emailMarketingOptInCopy, smsMarketingOptInCopy)
        }.also { Analytics.logInfo { "config=$it" } }

    }

    /**
     * Reads the same two keys as loadTenantConfig but without the empty-string fallback, so an
     * absent key stays null in Legal.
     */
    fun loadLegal() : Legal {
        Analytics.logDebug()
        return preferenceHelper.openPreferences(preferenceHelper.getPrefsFileName()).run {
            val termsOfService = getPreference<String>("TermsOfService")
            val privacyPolicy = getPreference<String>("PrivacyPolicy")
            Legal(termsOfService, privacyPolicy)
        }.also { Analytics.logInfo { "legal=$it" } }
    }
}

// Reads a typed value from the preferences and logs the key with the value found.
private inline fun <reified T : Any> SharedPreferences.getPreference(key: String): T? {
    // A missing String or Int key comes back null; a missing Float or Long key yields -1 and a
    // missing Boolean yields false.
    val value = when (T::class) {
        String::class -> getString(key, null) as T?
        Int::class -> (if (contains(key)) getInt(key, -1) else null) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0f) as T?
        Long::class -> getLong(key, -1L) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
    // The value is logged before returning, including null for an absent key.
    Analytics.logDebug(message = KeyValueLogMessage(key, value))
    return value
}
