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

    /**
     * The names most callers read the theme under.
     */
    val primaryColor: Int
    val secondaryColor: Int
    val primaryForegroundColor: Int
    val secondaryForegroundColor: Int

    val lightMark: String?
        get() = lightMark2
    val darkMark: String?
        get() = darkMark2
    val darkMarkUrl: String?
        get() = darkMark2

    /**
     * The colour the status bar takes (see setStatusBarColor's PRIMARY style).
     */
    val themeColor: Int
        get() = primaryColor

    fun getTabBarImage(): String? = tabBarImage2

    /**
     * One of the theme's marks, picked at random; null while no theme holds one.
     */
    fun getARandomLogo(): String? = listOfNotNull(darkMark2, lightMark2).randomOrNull()

    companion object
}

/**
 * Callers that read the theme through getter calls.
 */
fun ThemeStore.getPrimaryColor() = primaryColor
fun ThemeStore.getPrimaryForegroundColor() = primaryForegroundColor
fun ThemeStore.getSecondaryForegroundColor() = secondaryForegroundColor
fun ThemeStore.getPrimaryForegroundColor2() = primaryForegroundColor2
fun ThemeStore.getSecondaryForegroundColor2() = secondaryForegroundColor2
fun ThemeStore.getDarkMark() = darkMark
