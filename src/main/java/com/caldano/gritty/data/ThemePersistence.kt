/*
 * Persists one Theme as a JSON string under a single key in a private SharedPreferences file and
 * serves its parts back through ThemeStore. saveTheme serializes the whole Theme and overwrites
 * the stored string, and every getter reads that same string. Each of the four colors is parsed on
 * its own first access, falls back to DEFAULT_THEME when nothing is stored, and then stays fixed
 * for the life of the instance. The mark and tab bar getters reparse the string on every call, so
 * they follow the latest save.
 */
package com.caldano.gritty.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Looper
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Theme
import com.caldano.gritty.util.ApplyLogMessage
import com.caldano.gritty.util.CommitLogMessage
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.ThreadCheckLogMessage
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.logging.Logger2 as Analytics

/**
 * Name of the preferences file; the theme key below is the only entry this class writes to it.
 */
private const val THEME_REFERENCES_KEY = "ThemePersistence_THEME_REFERENCES_KEY"
private const val THEME_SERIALIZER_KEY = "ThemePersistence_THEME_SERIALIZER_KEY"
/**
 * The colors read before the first theme sync (a first start while the studio is down for
 * maintenance): the app's own colorPrimary and colorAccent, white foregrounds.
 */
private const val DEFAULT_THEME =
    "{\"primaryColor\":-14735049,\"secondaryColor\":-14326805,\"primaryForegroundColor\":-1,\"secondaryForegroundColor\":-1}"

/**
 * Stores the theme as JSON in shared preferences.
 *
 * The colors are read once and cached (DEFAULT_THEME's until a save); the marks and the tab bar image
 * are read on every access and are null while no theme has been saved.
 */
class ThemePersistence(
    private val context: Context,
    private val gson: Gson,
) : ThemeStore {
    init {
        Logger2.logCreate()
    }

    /**
     * Opened on first use, so constructing the object touches no storage.
     */
    private val themePreferences: SharedPreferences by lazy {
        context.getSharedPreferences(THEME_REFERENCES_KEY, MODE_PRIVATE)
    }

    override val primaryColor: Int by lazy {
        // DEFAULT_THEME's color while no theme is saved; restartApp's exit drops the cached value.
        gson.fromJson(
            themePreferences.getString(
                THEME_SERIALIZER_KEY,
                null
            ).also {
                // Logs the raw stored string, which is null before any save, ahead of the
                // DEFAULT_THEME fallback.
                Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
            } ?: DEFAULT_THEME, Theme::class.java
        ).primaryColor
    }

    /**
     * Reads and parses the stored JSON separately from primaryColor, so if a save lands between
     * their first accesses, the two colors come from different themes.
     */
    override val secondaryColor: Int by lazy {
        gson.fromJson(
            themePreferences.getString(
                THEME_SERIALIZER_KEY,
                null
            ).also {
                Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
            } ?: DEFAULT_THEME, Theme::class.java
        ).secondaryColor
    }

    override val primaryForegroundColor: Int by lazy {
        gson.fromJson(
            themePreferences.getString(
                THEME_SERIALIZER_KEY,
                null
            ).also {
                Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
            } ?: DEFAULT_THEME, Theme::class.java
        ).primaryForegroundColor
    }

    override val secondaryForegroundColor: Int by lazy {
        gson.fromJson(
            themePreferences.getString(
                THEME_SERIALIZER_KEY,
                null
            ).also {
                Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
            } ?: DEFAULT_THEME, Theme::class.java
        ).secondaryForegroundColor
    }

    /**
     * A save replaces the whole stored theme, but colors this instance has already read keep their
     * cached values.
     */
    override fun saveTheme(theme: Theme) {
        Analytics.logDebug()
        // Shadows the parameter with its JSON form.
        val theme = gson.toJson(theme, Theme::class.java)
        Analytics.logDebug()
        themePreferences.edit().apply {
            putString(THEME_SERIALIZER_KEY, theme)
            // API 23 and up ask the main Looper directly; older versions compare the current
            // thread with the Looper's thread.
            val isMainThread =
                if (SDK_INT >= Build.VERSION_CODES.M) Looper.getMainLooper().isCurrentThread else Thread.currentThread() == Looper.getMainLooper().thread
            Analytics.logInfo(message = ThreadCheckLogMessage(isMainThread))
            // On the main thread, apply() queues the disk write without blocking; elsewhere,
            // commit() writes synchronously and its boolean result is dropped.
            if (isMainThread) {
                Analytics.logInfo(message = ApplyLogMessage)
                apply()
            } else {
                Analytics.logInfo(message = CommitLogMessage)
                commit()
            }
        }
    }

    /**
     * Parsed on each access, so this is null before the first save and otherwise the mark from the
     * latest saved theme.
     */
    override val lightMark2: String?
        get() = themePreferences.getString(
            THEME_SERIALIZER_KEY,
            null
        ).also {
            Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
        }?.let { gson.fromJson(it, Theme::class.java).lightMark }

    /**
     * These aliases return the lazily cached colors, not a fresh read.
     */
    override val primaryColor2: Int
        get() = primaryColor
    override val secondaryColor2: Int
        get() = secondaryColor
    override val primaryForegroundColor2: Int
        get() = primaryForegroundColor
    override val secondaryForegroundColor2: Int
        get() = secondaryForegroundColor

    override val darkMark2: String?
        get() = themePreferences.getString(
            THEME_SERIALIZER_KEY,
            null
        ).also {
            Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
        }?.let { gson.fromJson(it, Theme::class.java).darkMark }

    override val tabBarImage2: String?
        get() = themePreferences.getString(
            THEME_SERIALIZER_KEY,
            null
        ).also {
            Analytics.logDebug(message = KeyValueLogMessage(THEME_SERIALIZER_KEY, it))
        }?.let { gson.fromJson(it, Theme::class.java).tabBarImage }
}
