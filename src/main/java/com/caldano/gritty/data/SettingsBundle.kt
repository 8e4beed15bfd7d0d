package com.caldano.gritty.data

import com.caldano.gritty.data.store.HomeLocationSettings
import com.caldano.gritty.data.store.TrackingSettings
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

/**
 * Groups the location, user and analytics settings.
 */
class SettingsBundle @Inject constructor(
    val locationSettings: HomeLocationSettings,
    val userSettings: UserSettings,
    val analyticsSettings: TrackingSettings
) {
    /**
     * Logs every construction through Logger2; the three settings are held as given and never
     * replaced.
     */
    init {
        Logger2.logCreate()
    }
}
