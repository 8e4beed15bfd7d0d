/*
 * Holds the theme payload as Gson reads it from JSON, with each field bound to its snake_case key
 * by @SerializedName. Every field is nullable, so an absent key is simply null, and toTheme
 * decides which values are required.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ThemeResponse(
    @SerializedName("dark_logo")
    val darkLogo: String?,
    @SerializedName("dark_mark")
    val darkMark: String?,
    @SerializedName("is_dark_mode")
    val isDarkMode: Boolean?,
    @SerializedName("is_mt_attribution_enabled")
    val isMtAttributionEnabled: Boolean?,
    @SerializedName("light_logo")
    val lightLogo: String?,
    @SerializedName("light_mark")
    val lightMark: String?,
    @SerializedName("primary_color")
    val primaryColor: String?,
    @SerializedName("secondary_color")
    val secondaryColor: String?,
    @SerializedName("tab_bar_image")
    val tabBarImage: String?,
    @SerializedName("secondary_foreground_color")
    val secondaryForegroundColor: String?,
    @SerializedName("primary_foreground_color")
    val primaryForegroundColor: String?
) {
    /**
     * Calls the creation logger whenever the constructor runs.
     */
    init {
        Logger2.logCreate()
    }
}
