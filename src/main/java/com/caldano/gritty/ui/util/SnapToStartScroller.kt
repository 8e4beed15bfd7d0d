package com.caldano.gritty.ui.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

// Smooth scroller that snaps its target to the start of the list
class SnapToStartScroller @Inject constructor(context: Context) : LinearSmoothScroller(context) {

    /**
     * Time to scroll one inch; a larger value scrolls more slowly.
     */
    private val MILLISECONDS_PER_INCH: Float = 175f

    init {
        Logger2.logCreate()
    }

    override fun getVerticalSnapPreference(): Int {
        Logger2.logDebug()// scroll to the top of the view

        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        Logger2.logDebug()

        // Milliseconds per pixel: at 420 dpi, 175 / 420 ≈ 0.42, so 1000px takes about 417ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
}
