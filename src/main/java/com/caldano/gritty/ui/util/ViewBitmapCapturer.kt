package com.caldano.gritty.ui.util

import android.graphics.Bitmap
import android.view.View
import com.caldano.gritty.util.logging.Logger2

/**
 *  Captures a [View] as a [Bitmap] image "snapshot" through its drawing cache.
 */
object ViewBitmapCapturer {

    fun captureBitmap(content: View): Bitmap? {
        Logger2.logDebug()

        content.isDrawingCacheEnabled = true

        // Null when the cache cannot be built, for example for a view of zero width or height.
        return content.drawingCache
    }

}
