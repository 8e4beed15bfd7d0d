/*
 * Binds a RowLabelComponent to a single TextView. When the component is clickable, a tap on the
 * whole row sends a RowLabelSelected with its id. Every bind rewrites all label properties and the
 * listener, so nothing from a previous component is left on a recycled view.
 */
package com.caldano.gritty.components2

import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.ui.util.setIcon
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

/**
 * Provides a view for listing a label
 */
class RowLabelViewHolder2(
    private val view: View,

    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventSender: EventSink<RowLabelSelected>
) : ComponentViewHolder<RowLabelComponent>(view) {

    private val labelText: TextView by lazy { view.findViewById(R.id.component_row_label_text) }

    init {
        Logger2.logCreate()
    }

    override fun bind(previous: RowLabelComponent?, current: RowLabelComponent) {
        Logger2.logDebug()

        // The dp value times density, truncated, gives px. For example, 16 dp at density 3.0 gives
        // 48 px.
        val verticalPaddingPx = (screenMetrics.density * current.verticalPadding).toInt()
        val horizontalPaddingPx = (screenMetrics.density * current.horizontalPadding).toInt()

        labelText.also {
            // Uses absolute padding on all four sides of the label. The checkbox row instead
            // splits vertical and horizontal padding between label and root.
            it.setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx)
            it.setTextStyle(current.labelStyle)
            it.setBackgroundTint(current.backgroundColorId)
            it.setTextColor(current.labelColorId)
            it.setIcon(current.icon)
            it.text = current.label
            it.isClickable = current.isClickable
        }

        if (current.isClickable) {
            view.setOnClickListener {
                Logger2.logInfo {
                    "CLICK: view - postEvent " +
                            "RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"
                }
                rowLabelEventSender.send(RowLabelSelected(current.id))
            }
        } else {
            // Clearing the listener stops a recycled row that was once bound as clickable from
            // still sending the old id.
            view.setOnClickListener(null)
        }
    }
}
