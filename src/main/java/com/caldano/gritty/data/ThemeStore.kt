package com.caldano.gritty.data

import com.caldano.gritty.repository.models.Theme

/**
 * Persistence layer to store the specific theme to be used in the app.
 */
interface ThemeStore {
    fun saveTheme(theme: Theme)
    /**
     * Nullable, unlike the colors, so every caller has to handle a missing mark.
     */
    val lightMark2: String?

    val primaryColor2: Int
    val secondaryColor2: Int
    val primaryForegroundColor2: Int
    val secondaryForegroundColor2: Int

    val darkMark2: String?
    val tabBarImage2: String?

    companion object
}
