/*
 * Fills a fragment's arguments Bundle from key-value pairs and returns the same fragment, so
 * creating it and setting its arguments chain in one expression. Each value goes to its typed
 * Bundle setter. Null values are skipped and unsupported types throw. The remaining functions
 * forward to applyArguments.
 */
package com.caldano.gritty.util

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.caldano.gritty.util.logging.Logger2
import java.util.ArrayList

fun <T: Fragment> T.applyArguments(vararg keyValues: Pair<String, Any?>): T {
    Logger2.logDebug()

    val args = BundleFactory.createEmptyBundle()

    keyValues.forEach { (key: String, value: Any?) ->
        when(value) {
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is Long -> args.putLong(key, value)
            is Double -> args.putDouble(key, value)
            is Float -> args.putFloat(key, value)
            is ArrayList<*> -> args.putStringArrayList(key, value as? ArrayList<String>)
            // The key is left out of the Bundle, so reading it later gives the getter's default.
            null -> return@forEach
            else -> throw IllegalArgumentException("${value::class.java.name}: $value is not a supported type")
        }
    }

    // This replaces any arguments the fragment already had rather than merging with them.
    arguments = args
    return this
}

/** [applyArguments] under the names some screens call it by. */
fun <T: Fragment> T.withArguments(vararg keyValues: Pair<String, Any?>): T = applyArguments(*keyValues)

fun <T: Fragment> T.fragmentArguments(vararg keyValues: Pair<String, Any?>): T = applyArguments(*keyValues)

fun <T: Fragment> T.setArguments(vararg keyValues: Pair<String, Any?>): T = applyArguments(*keyValues)

/**
 * Without this name, the plain function would compile to the same JVM signature as the extension
 * applyArguments(T, Pair[]).
 */
@JvmName("applyArgumentsTo")
fun <T: Fragment> applyArguments(fragment: T, vararg keyValues: Pair<String, Any?>): T = fragment.applyArguments(*keyValues)
