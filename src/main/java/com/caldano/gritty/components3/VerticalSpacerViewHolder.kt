/*
 * Binds a VerticalSpacerComponent by setting the root view's width and background tint from the
 * component.
 */
package com.caldano.gritty.components3

import android.view.View
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.ComponentViewHolder

class VerticalSpacerViewHolder(view: View, private val screenMetrics: DeviceMetrics) :
    ComponentViewHolder<VerticalSpacerComponent>(view) {

    init {
        Logger2.logCreate()
    }

    private val spacerView = view

    override fun bind(previous: VerticalSpacerComponent?, current: VerticalSpacerComponent) {
        Logger2.logDebug()
        // The width in px is density times dpWidth, truncated: 5 dp at density 1.5 gives 7 px. The
        // height is left untouched.
        spacerView.layoutParams.width = (screenMetrics.density * current.dpWidth).toInt()
        spacerView.setBackgroundTint(current.colorResId)
    }
}
