/*
 * Immutable theme values: nullable logo, mark and tab-bar image strings, dark-mode and attribution
 * flags, and four colors held as Int.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class Theme(
    val darkLogo: String?,
    val darkMark: String?,
    val isDarkMode: Boolean,
    val isMtAttributionEnabled: Boolean,
    val lightLogo: String?,
    val lightMark: String?,
    val primaryColor: Int,
    val secondaryColor: Int,
    val tabBarImage: String?,
    val primaryForegroundColor: Int,
    val secondaryForegroundColor: Int,
) {
    /**
     * Calls Logger2.logDebug each time a Theme is built.
     */
    init {
        Logger2.logDebug()
    }
}
