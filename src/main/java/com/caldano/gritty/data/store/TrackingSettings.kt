/*
 * Reads and writes tracking consent and tracking-dialog state in the default preferences. It
 * offers getter and setter functions, plus properties that delegate to them. Every property and
 * alias ends up on one of three keys.
 */
package com.caldano.gritty.data.store

import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.setPreference
import javax.inject.Inject

class TrackingSettings @Inject constructor(private val preferenceHelper: ConfigPreferences) {

    init {
        Logger2.logCreate()
    }

    fun setAnalyticsEnabled(isEnabled: Boolean) = preferenceHelper.defaultPreferences.setPreference(IS_ANALYTICS_ENABLED, isEnabled)
    /**
     * An unset value reads as false, so analytics stays off until it is enabled.
     */
    fun isAnalyticsEnabled(): Boolean = preferenceHelper.defaultPreferences.getBoolean(IS_ANALYTICS_ENABLED, false)

    /**
     * Returns 0 until a date has been stored.
     */
    fun getLastTrackingDialogShownDate() = preferenceHelper.defaultPreferences.getLong(LAST_TRACKING_DIALOG_SHOWN_DATE, 0L)
    fun setLastTrackingDialogShownDate(date: Long) = preferenceHelper.defaultPreferences.setPreference(LAST_TRACKING_DIALOG_SHOWN_DATE, date)

    /**
     * The platform getString result may be null, so the elvis keeps the return value non-null.
     */
    fun getTrackingCopyVersion() = preferenceHelper.defaultPreferences.getString(TRACKING_COPY_VERSION, "") ?: ""
    fun setTrackingCopyVersion(value: String) = preferenceHelper.defaultPreferences.setPreference(TRACKING_COPY_VERSION, value)

    /**
     * The JvmName renames avoid clashing with the JVM signatures of isAnalyticsEnabled() and
     * setAnalyticsEnabled() declared above.
     */
    var isAnalyticsEnabled: Boolean
        @JvmName("analyticsEnabledValue") get() = isAnalyticsEnabled()
        @JvmName("analyticsEnabledValue") set(value) { setAnalyticsEnabled(value) }

    /**
     * A second alias on the same key. Without the rename, its setter would clash with
     * setAnalyticsEnabled.
     */
    var analyticsEnabled: Boolean
        @JvmName("analyticsEnabled") get() = isAnalyticsEnabled()
        @JvmName("analyticsEnabled") set(value) { setAnalyticsEnabled(value) }

    var trackingCopyVersion: String
        @JvmName("trackingCopyVersionValue") get() = getTrackingCopyVersion()
        @JvmName("trackingCopyVersionValue") set(value) { setTrackingCopyVersion(value) }

    var lastTrackingDialogShownDate: Long
        @JvmName("lastTrackingDialogShownDateValue") get() = getLastTrackingDialogShownDate()
        @JvmName("lastTrackingDialogShownDateValue") set(value) { setLastTrackingDialogShownDate(value) }

    /**
     * Whether the member allowed analytics (performance) tracking; the same stored value as
     * isAnalyticsEnabled.
     */
    val trackingEnabled: Boolean
        get() = isAnalyticsEnabled()

    /**
     * Writes the analytics key, so trackingEnabled and every analytics accessor see the change.
     */
    fun updateTrackingEnabled(isEnabled: Boolean) = setAnalyticsEnabled(isEnabled)

    companion object {
        // These keys share the default preferences with other settings classes, so they must stay
        // distinct from those classes' keys.
        private const val IS_ANALYTICS_ENABLED = "IsAnalyticsEnabled"
        private const val LAST_TRACKING_DIALOG_SHOWN_DATE = "LastTrackingDialogShownDate"
        private const val TRACKING_COPY_VERSION = "TrackingCopyVersion"
    }
}
