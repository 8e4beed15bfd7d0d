package com.caldano.gritty.util

import android.os.Bundle
import com.caldano.gritty.util.logging.Logger2 as Logger

/**
 * Helper factory to create instances of [Bundle].
 */
fun createEmptyBundle(): Bundle {
    Logger.logDebug()
    // Returns a new Bundle on every call, never a shared instance.
    return Bundle()
}

/**
 * The object form the callers use.
 */
object BundleFactory {
    fun createEmptyBundle(): Bundle = com.caldano.gritty.util.createEmptyBundle()
}
