/*
 * Persists a home location as JSON in its own preferences file and exposes it as a flow. A
 * collector first receives the stored value from the onStart block, then one value for each later
 * change to the home location key, delivered by a change listener registered for that collection.
 * saveHomeLocation writes the JSON, and the locationId setter reuses it with null to clear the
 * location. A stored null and a missing key both reach collectors as HomeLocation with a null
 * location.
 */
package com.caldano.gritty.data.store

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.ApplyLogMessage
import com.caldano.gritty.util.CommitLogMessage
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.ThreadCheckLogMessage
import com.caldano.gritty.util.logging.Logger2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

@OptIn(ExperimentalCoroutinesApi::class)
class HomeLocationSettings @Inject constructor(
        private val preferenceHelper: ConfigPreferences,
        private val gson: Gson
) {

    init {
        Logger2.logCreate()
    }

    /**
     * Strong references to active listeners, keyed by their string form. SharedPreferences holds
     * registered listeners only weakly, so without this map a listener could be garbage collected
     * and stop delivering changes.
     */
    private val listeners = ConcurrentHashMap<String, SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * This is a cold flow: each collector builds and registers its own listener, so two collectors
     * register two listeners.
     */
    val preferredLocationFlow: Flow<HomeLocation> = callbackFlow {
        Logger.logDebug()

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { locationPreferences, key ->
            if (isActive && !isClosedForSend && key == HOME_LOCATION_KEY) {
                val currentValue = locationPreferences.getString(HOME_LOCATION_KEY, null)
                Logger.logDebug(message = KeyValueLogMessage(HOME_LOCATION_KEY, currentValue))
                if (currentValue == null) {
                    offer(HomeLocation(location = null))
                } else {
                    // A value written by saveHomeLocation(null) is the text null, which Gson reads
                    // back as a null Location.
                    val homeLocation: Location? = gson.fromJson(currentValue, Location::class.java)
                    offer(HomeLocation(location = homeLocation))
                }
            }
        }
        // Tracked by its string form until the flow closes
        val listenerKey = listener.toString()
        listeners[listenerKey] = listener

        // SharedPreferences calls change listeners on the main thread, so later values are sent
        // from there.
        preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME).registerOnSharedPreferenceChangeListener(listener)

        // Suspends until the collector cancels, then drops this listener's strong reference from
        // the map.
        awaitClose {
            listeners.remove(listenerKey)
        }
    }.onStart {
        // Runs before the upstream block, so every collector first gets the currently stored
        // value, even if it never changes.
        Logger.logInfo { "onStart: FlowCollector<HomeLocation>=$this" }
        val preferences = preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME)
        val currentValue = preferences.getString(HOME_LOCATION_KEY, null)
        Logger.logDebug(message = KeyValueLogMessage(HOME_LOCATION_KEY, currentValue))
        if (currentValue == null) {
            Logger.logInfo { "emit(HomeLocation(null))" }
            emit(HomeLocation(location = null))
        } else {
            val homeLocation: Location? = gson.fromJson(currentValue, Location::class.java)
            Logger.logInfo { "emit(HomeLocation(location))" }
            emit(HomeLocation(location = homeLocation))
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveHomeLocation(location: Location?) {
        Logger.logDebug()

        // Serialize the home location to JSON
        val jsonString = gson.toJson(location)

        // Get a writable instance of the SharedPreferences object.
        val preferences = preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME)

        // Open the shared preferences editor.
        Logger.logDebug()
        // Nothing is persisted until the apply or commit call below.
        val sharedPreferencesEditor = preferences.edit()
        sharedPreferencesEditor.putString(HOME_LOCATION_KEY, jsonString)

        // Use apply() on the main thread, commit() on any other thread
        val isCurrentThreadMainThread = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Looper.getMainLooper().isCurrentThread else Thread.currentThread() === Looper.getMainLooper().thread
        // Before API 23, Looper has no isCurrentThread, so the line above compares thread objects
        // instead.
        Logger.logInfo(message = ThreadCheckLogMessage(isCurrentThreadMainThread))
        // apply() updates memory at once and writes to disk in the background, so the main thread
        // is not blocked. commit() writes synchronously. The two branches cover every case, so
        // exactly one of them runs.
        when {
            isCurrentThreadMainThread -> {
                Logger.logInfo(message = ApplyLogMessage)
                sharedPreferencesEditor.apply()
            }
            !isCurrentThreadMainThread -> {
                Logger.logInfo(message = CommitLogMessage)
                sharedPreferencesEditor.commit()
            }
        }
    }

    /**
     * The id of the saved home location; a value other than the saved one's id (null on sign out)
     * clears the saved home location.
     */
    var locationId: String?
        get() = preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME).getString(HOME_LOCATION_KEY, null)
            ?.let { gson.fromJson(it, Location::class.java)?.id }
        set(value) {
            // This reads the current id through the getter. With saved id a, setting a keeps the
            // location, while setting null or b writes the text null. With nothing saved, setting
            // null matches and nothing is written.
            if (value != locationId) saveHomeLocation(null)
        }

    /**
     * Records whether the map has no markers to show; stored beside the home location.
     */
    fun updateHasEmptyMarkers(hasEmptyMarkers: Boolean) {
        Logger.logDebug()
        // This key shares the home location file, so collectors' listeners fire but ignore it. It
        // always uses apply(), on any thread.
        preferenceHelper.openPreferences(HOME_LOCATION_PREFS_NAME).edit().putBoolean(HAS_EMPTY_MARKERS_KEY, hasEmptyMarkers).apply()
    }

    companion object {
        /**
         * File name passed to openPreferences. Data saved under a different name is not read back.
         */
        private const val HOME_LOCATION_PREFS_NAME = "HOME_LOCATION_PREFS_NAME"
        private const val HOME_LOCATION_KEY = "HOME_LOCATION_KEY"
        private const val HAS_EMPTY_MARKERS_KEY = "HAS_EMPTY_MARKERS_KEY"
    }
}
