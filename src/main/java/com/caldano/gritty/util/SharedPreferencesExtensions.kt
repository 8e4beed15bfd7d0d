package com.caldano.gritty.util

import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import com.caldano.gritty.util.logging.Logger2

/**
 * Each call writes one key through its own editor. Double, or any other unlisted type, throws
 * UnsupportedOperationException, so a value like 1.0 must be passed as 1.0f.
 */
fun SharedPreferences.set(key: String, value: Any?) {
    Logger2.logDebug { "key=$key, value=$value" }

    when {
        // null is grouped with String so that it reaches putString, and a null string there
        // removes the key.
        value == null || value is String -> {
            Logger2.logDebug()

            val editor = edit()
            editor.putString(key, value as String?)

            // apply() on the UI thread, commit() elsewhere
            var isUIThread = false

            // Looper.isCurrentThread exists only from API 23 (M); older versions compare the
            // thread objects instead.
            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                isUIThread = Looper.getMainLooper().isCurrentThread
            } else {
                isUIThread = Thread.currentThread() == Looper.getMainLooper().thread
            }

            Logger2.logInfo{"Current Thread: isUIThread->$isUIThread"}

            // commit() blocks on the disk write, so it runs only off the main thread. Its boolean
            // result is not passed back to the caller.
            if (isUIThread) {
                Logger2.logInfo{"Editor.apply()"}
                editor.apply() // Asynchronous edits, write failures will not be returned.
            } else if(!isUIThread) {
                Logger2.logInfo{"Editor.commit()"}
                editor.commit()  // Synchronous edits. You must not call this method from the main (UI) thread.
            }

        }
        // This follows the same thread rule as the String branch; only the put call differs
        // between branches.
        value is Int -> {
            Logger2.logDebug()

            val editor = edit()
            editor.putInt(key, value)

            var isUIThread = false

            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                isUIThread = Looper.getMainLooper().isCurrentThread
            } else {
                isUIThread = Thread.currentThread() == Looper.getMainLooper().thread
            }

            Logger2.logInfo{"Current Thread: isUIThread->$isUIThread"}

            if (isUIThread) {
                Logger2.logInfo{"Editor.apply()"}
                editor.apply() // Asynchronous edits, write failures will not be returned.
            } else if(!isUIThread) {
                Logger2.logInfo{"Editor.commit()"}
                editor.commit()  // Synchronous edits. You must not call this method from the main (UI) thread.
            }
        }
        value is Boolean -> {
            Logger2.logDebug()

            val editor = edit()
            editor.putBoolean(key, value)

            var isUIThread = false

            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                isUIThread = Looper.getMainLooper().isCurrentThread
            } else {
                isUIThread = Thread.currentThread() == Looper.getMainLooper().thread
            }

            Logger2.logInfo{"Current Thread: isUIThread->$isUIThread"}

            if (isUIThread) {
                Logger2.logInfo{"Editor.apply()"}
                editor.apply() // Asynchronous edits, write failures will not be returned.
            } else if(!isUIThread) {
                Logger2.logInfo{"Editor.commit()"}
                editor.commit()  // Synchronous edits. You must not call this method from the main (UI) thread.
            }
        }
        // A Double value does not match this branch and falls through to the throwing case.
        value is Float -> {
            Logger2.logDebug()

            val editor = edit()
            editor.putFloat(key, value)

            var isUIThread = false

            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                isUIThread = Looper.getMainLooper().isCurrentThread
            } else {
                isUIThread = Thread.currentThread() == Looper.getMainLooper().thread
            }

            Logger2.logInfo{"Current Thread: isUIThread->$isUIThread"}

            if (isUIThread) {
                Logger2.logInfo{"Editor.apply()"}
                editor.apply() // Asynchronous edits, write failures will not be returned.
            } else if(!isUIThread) {
                Logger2.logInfo{"Editor.commit()"}
                editor.commit()  // Synchronous edits. You must not call this method from the main (UI) thread.
            }
        }
        value is Long -> {
            Logger2.logDebug()

            val editor = edit()
            editor.putLong(key, value)

            var isUIThread = false

            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                isUIThread = Looper.getMainLooper().isCurrentThread
            } else {
                isUIThread = Thread.currentThread() == Looper.getMainLooper().thread
            }

            Logger2.logInfo{"Current Thread: isUIThread->$isUIThread"}

            if (isUIThread) {
                Logger2.logInfo{"Editor.apply()"}
                editor.apply() // Asynchronous edits, write failures will not be returned.
            } else if(!isUIThread) {
                Logger2.logInfo{"Editor.commit()"}
                editor.commit()  // Synchronous edits. You must not call this method from the main (UI) thread.
            }
        }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

/**
 * The name the callers use for [set].
 */
fun SharedPreferences.setPreference(key: String, value: Any?) = set(key, value)

/**
 * Runs [action] on one editor, then applies or commits it as [mode] says.
 */
fun SharedPreferences.edit(mode: EditMode = EditMode.APPLY, action: SharedPreferences.Editor.() -> Unit) {
    Logger2.logDebug(message = EditModeLogMessage(mode))
    val editor = edit()
    editor.action()
    when (mode) {
        EditMode.APPLY -> editor.apply()
        EditMode.COMMIT -> editor.commit()
    }
}

/**
 * The stored value under [key], or null when none is stored or it has another type.
 */
inline fun <reified T> SharedPreferences.get(key: String): T? = all[key] as? T
