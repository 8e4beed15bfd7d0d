/*
 * Reads the display's density and pixel width and height from the context's resources on every
 * call, logs the value, then returns it. Nothing is cached. The properties only call the get
 * methods, and width and deviceWidth give the same value.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

/**
 * Reads display metrics from a [Context].
 */
class DeviceMetrics @Inject constructor(val context: Context) {
    init {
        Logger2.logCreate()
    }

    fun getDensity(): Float {
        Logger2.logInfo {
            "deviceDensity=${context.resources.displayMetrics.density}"
        }

        return context.resources.displayMetrics.density
    }

    /**
     * The return inside apply leaves getDeviceHeight itself, so the value logged is the one
     * returned.
     */
    fun getDeviceHeight(): Int {
        context.resources.displayMetrics.apply {
            Logger2.logInfo {
                "deviceHeight=${this.heightPixels}"
            }

            return this.heightPixels
        }
    }

    fun getDeviceWidth(): Int {
        context.resources.displayMetrics.apply {
            Logger2.logInfo {
                "deviceWidth=${this.widthPixels}"
            }

            return this.widthPixels
        }
    }

    /**
     * The property forms the callers read.
     */
    val density: Float
        /**
         * The default JVM getter name here would be getDensity(), which clashes with the explicit
         * method of the same signature, so each getter gets a plain name.
         */
        @JvmName("density") get() = getDensity()
    val deviceWidth: Int
        @JvmName("deviceWidth") get() = getDeviceWidth()
    val deviceHeight: Int
        @JvmName("deviceHeight") get() = getDeviceHeight()
    val width: Int
        @JvmName("width") get() = getDeviceWidth()
}
