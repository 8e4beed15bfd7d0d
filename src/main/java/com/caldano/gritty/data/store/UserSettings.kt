/*
 * Stores user identity and the location-request flag in the default preferences. Each value has
 * getter and setter functions plus a property alias over the same key.
 */
package com.caldano.gritty.data.store

import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.setPreference
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

class UserSettings @Inject constructor(private val preferenceHelper: ConfigPreferences) {

    init {
        Logger2.logCreate()
    }

    /**
     * Logs each read. Returns an empty string when unset, though the type stays nullable.
     */
    fun getUserId() = preferenceHelper.defaultPreferences.getString(USER_ID_KEY, "").also { Logger.logDebug(message = KeyValueLogMessage(USER_ID_KEY, it)) }
    fun setUserId(userId: String?) = preferenceHelper.defaultPreferences.setPreference(USER_ID_KEY, userId)

    fun isMinor(): Boolean = preferenceHelper.defaultPreferences.getBoolean(IS_MINOR_KEY, false)
    fun setMinor(isMinor: Boolean) = preferenceHelper.defaultPreferences.setPreference(IS_MINOR_KEY, isMinor)

    /**
     * The elvis after also turns a null read into an empty string, while the log still shows the
     * raw value.
     */
    fun getUuid() = preferenceHelper.defaultPreferences.getString(UUID_KEY, "").also { Logger.logDebug(message = KeyValueLogMessage(UUID_KEY, it)) } ?: ""
    fun setUuid(value: String) = preferenceHelper.defaultPreferences.setPreference(UUID_KEY, value)

    /**
     * Renamed so the property accessors do not clash with getUuid and setUuid on the JVM.
     */
    var uuid: String
        @JvmName("uuid") get() = getUuid()
        @JvmName("uuid") set(value) = setUuid(value)

    /**
     * The signed-in member's customer id, stored as the user id.
     */
    var customerId: String?
        @JvmName("customerId") get() = getUserId()
        /**
         * Writes the same key that getUserId reads, so customerId and getUserId always agree.
         */
        @JvmName("customerId") set(value) = setUserId(value)

    // region Location
    fun isLocationRequested() = preferenceHelper.defaultPreferences.getBoolean(LOCATION_REQUESTED_KEY, false)
    fun setLocationRequested(requested: Boolean) = preferenceHelper.defaultPreferences.setPreference(LOCATION_REQUESTED_KEY, requested)
    /**
     * An alias over the same key, renamed to avoid clashing on the JVM with isLocationRequested()
     * and setLocationRequested.
     */
    var isLocationRequested: Boolean
        @JvmName("locationRequested") get() = isLocationRequested()
        @JvmName("locationRequested") set(value) = setLocationRequested(value)
    // endregion

    companion object {
        // Changing any of these key strings leaves values already stored under the old string
        // unread.
        private const val USER_ID_KEY = "UserSettingsUserIdKey"
        private const val IS_MINOR_KEY = "UserSettingsIsMinor"
        private const val UUID_KEY = "UserSettingsUUID"
        private const val LOCATION_REQUESTED_KEY = "LocationRequested"
    }
}
