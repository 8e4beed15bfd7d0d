/*
 * Hands out SharedPreferences from the injected Context: a private-mode file under any name, or
 * the app's default preferences file. The only state is a fixed file name, which a caller can read
 * through getPrefsFileName() or the extension property below and pass to openPreferences.
 */
package com.caldano.gritty.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class ConfigPreferences @Inject constructor(private val context: Context) {

    private val prefsFileName = "configPrefs"

    init {
        Logger2.isGrittyApp()
    }

    fun openPreferences(name: String): SharedPreferences {
        Logger2.logDebug()
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getPrefsFileName(): String {
        return prefsFileName
    }

    fun getDefaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    val defaultPreferences: SharedPreferences
        @JvmName("defaultPreferences") get() = getDefaultPreferences()
}

/**
 * Read by callers outside the class, which sees only its private property.
 */
val ConfigPreferences.prefsFileName: String
    get() = getPrefsFileName()
