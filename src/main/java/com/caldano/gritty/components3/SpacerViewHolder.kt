/*
 * Binds a SpacerComponent by sizing and tinting the row's root view, which is the spacer itself.
 */
package com.caldano.gritty.components3

import android.view.View
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.ComponentViewHolder

class SpacerViewHolder(view: View, private val screenMetrics: DeviceMetrics) :
    ComponentViewHolder<SpacerComponent>(view) {

    init {
        Logger2.logCreate()
    }

    private val spacerView = view

    override fun bind(previous: SpacerComponent?, current: SpacerComponent) {
        Logger2.logDebug()
        // Only the height is set: 8 dp at density 3 gives 24 px, and the width stays as the layout
        // defines it.
        spacerView.layoutParams.height = (screenMetrics.density * current.dpHeight).toInt()
        spacerView.setBackgroundTint(current.colorResId)
    }
}
