package com.caldano.gritty.data.store

import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.setPreference

class TrackingSettings(private val preferenceHelper: ConfigPreferences) {

    init {
        Logger2.logCreate()
    }

    fun setAnalyticsEnabled(isEnabled: Boolean) = preferenceHelper.defaultPreferences.setPreference(IS_ANALYTICS_ENABLED, isEnabled)
    /**
     * Defaults to false, so analytics stays off until it is explicitly enabled.
     */
    fun isAnalyticsEnabled(): Boolean = preferenceHelper.defaultPreferences.getBoolean(IS_ANALYTICS_ENABLED, false)

    /**
     * 0L is returned when the dialog has never been shown.
     */
    fun getLastTrackingDialogShownDate() = preferenceHelper.defaultPreferences.getLong(LAST_TRACKING_DIALOG_SHOWN_DATE, 0L)
    fun setLastTrackingDialogShownDate(date: Long) = preferenceHelper.defaultPreferences.setPreference(LAST_TRACKING_DIALOG_SHOWN_DATE, date)

    /**
     * Falls back to "" so callers never get null; an empty string means no copy version has been
     * stored.
     */
    fun getTrackingCopyVersion() = preferenceHelper.defaultPreferences.getString(TRACKING_COPY_VERSION, "") ?: ""
    fun setTrackingCopyVersion(value: String) = preferenceHelper.defaultPreferences.setPreference(TRACKING_COPY_VERSION, value)

    companion object {
        private const val IS_ANALYTICS_ENABLED = "IsAnalyticsEnabled"
        private const val LAST_TRACKING_DIALOG_SHOWN_DATE = "LastTrackingDialogShownDate"
        private const val TRACKING_COPY_VERSION = "TrackingCopyVersion"
    }
}
