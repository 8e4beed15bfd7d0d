/*
 * Draws a DualTextComponent into a row view and, when the component is clickable, turns taps into
 * RowLabelSelected events carrying the component id. The theme's selectable background is resolved
 * once at creation and reused on every bind. Bind then sets padding, tint, both labels and the
 * click state from the current component alone, ignoring previous.
 */
package com.caldano.gritty.components2

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.ui.util.setForegroundById
import com.caldano.gritty.ui.util.setIcon
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class DualTextViewHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventSender: EventSink<RowLabelSelected>
) : ComponentViewHolder<DualTextComponent>(view) {
    /**
     * Holds the resolved selectableItemBackground; its resourceId becomes the ripple foreground
     * for clickable rows.
     */
    private val typedValue = TypedValue()

    private val leadingLabelView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_leading)
    }

    private val trailingLabelView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_trailing)
    }

    init {
        logCreate()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    }

    override fun bind(previous: DualTextComponent?, current: DualTextComponent) {
        logDebug()
        // Padding is given in dp and converted with the screen density, truncating: 16 dp at
        // density 2.75 gives 44 px.
        val verticalPaddingInPixels = (current.verticalPadding * screenMetrics.density).toInt()
        val horizontalPaddingInPixels = (current.horizontalPadding * screenMetrics.density).toInt()
        view.setPadding(
                horizontalPaddingInPixels,
                verticalPaddingInPixels,
                horizontalPaddingInPixels,
                verticalPaddingInPixels
        )

        view.setBackgroundTint(current.backgroundColorId)

        leadingLabelView.setTextStyle(current.leadingTextStyle)
        leadingLabelView.setTextColor(current.leadingTextColorId)
        leadingLabelView.text = current.leadingLabel

        trailingLabelView.setTextColor(current.trailingTextColorId)
        trailingLabelView.setTextStyle(current.trailingTextStyle)
        trailingLabelView.setIcon(current.trailingIcon)
        trailingLabelView.text = current.trailingLabel

        // Both branches set the foreground, the description and the listener, so a reused view
        // that was bound earlier as clickable loses its ripple and click handler here.
        if (current.isClickable) {
            view.setForegroundById(typedValue.resourceId)
            view.contentDescription = "${current.leadingLabel} ${current.trailingLabel}"
            // The listener captures current, so a tap sends the id of the component bound last;
            // the next bind replaces the listener.
            view.setOnClickListener {
                logInfo { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})" }
                rowLabelEventSender.send(RowLabelSelected(current.id))
            }
        } else {
            view.setForegroundById(android.R.color.transparent)
            view.contentDescription = null
            view.setOnClickListener(null)
        }
    }
}
