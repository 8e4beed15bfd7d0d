/*
 * Binds a DividerComponent to its inflated view. Each dp value is converted to pixels by
 * multiplying by the device density and truncating toward zero.
 */
package com.caldano.gritty.components3

import android.view.View
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class DividerViewHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics
) : ComponentViewHolder<DividerComponent>(view) {

    init {
        Logger2.logCreate()
    }

    private val dividerLine by lazy { view.findViewById<View>(R.id.divider_line) }

    override fun bind(previous: DividerComponent?, current: DividerComponent) {
        Logger2.logDebug()
        // With density 2.5 and startPaddingDp 3, the start padding is 7.5 truncated to 7 px.
        val startPadding = (screenMetrics.density * current.startPaddingDp).toInt()
        val endPadding = (screenMetrics.density * current.endPaddingDp).toInt()

        // Top and bottom padding are reset to zero on every bind.
        view.setPadding(startPadding,0,endPadding,0)

        dividerLine.setBackgroundTint(current.dividerColor)

        // The height is changed in place on the existing layout params, and no new params object
        // is assigned.
        dividerLine.layoutParams.apply {
            height = (screenMetrics.density * current.dividerHeightDp).toInt()
        }
    }
}
