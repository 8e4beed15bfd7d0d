/*
 * Expands a bottom sheet held in a FrameLayout to its full height; a null layout does nothing.
 */
package com.caldano.gritty.ui.util

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class BottomSheetExpander @Inject constructor() {

    init {
        Logger2.logCreate()
    }

    fun expand(layout: FrameLayout?) {
        Logger2.logDebug()
        layout?.let {
            // BottomSheetBehavior.from throws if the layout's layout params carry no
            // BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
