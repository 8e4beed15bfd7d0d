/*
 * Binds a RowCheckboxComponent to a label, a checkbox and a clickable frame, and turns taps on the
 * frame into RowLabelSelected events. Each bind rewrites the text, checked state, style, colors
 * and paddings, and replaces the listener, so a recycled row reports the id it was last bound to.
 * The tap itself does not change the checkbox.
 */
package com.caldano.gritty.components2

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class CheckBoxRowLabelViewHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics,
    private val eventSender: EventSink<RowLabelSelected>
) : ComponentViewHolder<RowCheckboxComponent>(view) {

    private val labelText: TextView by lazy { view.findViewById(R.id.checkbox_label_name) }
    private val checkBox: CheckBox by lazy { view.findViewById(R.id.label_check_box) }
    private val clickableArea: FrameLayout by lazy { view.findViewById(R.id.label_clickable_area) }

    init {
        Logger2.logCreate()
    }

    override fun bind(previous: RowCheckboxComponent?, current: RowCheckboxComponent) {
        Logger2.logDebug()

        labelText.text = current.label
        checkBox.isChecked = current.isSelected

        // Paddings are in dp and are converted to px by multiplying by density and truncating. For
        // example, 15 dp at density 1.5 is 22.5, which becomes 22 px.
        val verticalPaddingPx = (screenMetrics.density * current.verticalPadding).toInt()
        val horizontalPaddingPx = (screenMetrics.density * current.horizontalPadding).toInt()

        labelText.setTextStyle(current.labelStyle)
        labelText.setBackgroundTint(current.backgroundColorId)
        // Vertical padding goes on the label and horizontal padding on the root view. Each call
        // keeps the other two sides as they were, and start and end follow the layout direction.
        labelText.setPaddingRelative(
            labelText.paddingStart,
            verticalPaddingPx,
            labelText.paddingEnd,
            verticalPaddingPx
        )

        view.setPaddingRelative(
            horizontalPaddingPx,
            view.paddingTop,
            horizontalPaddingPx,
            view.paddingBottom
        )

        labelText.setTextColor(current.labelColorId)
        // The frame uses the label as its spoken description.
        clickableArea.contentDescription = current.label

        clickableArea.setOnClickListener {
            Logger2.logInfo {
                "CLICK: clickableArea - postEvent " +
                        "RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"
            }
            eventSender.send(RowLabelSelected(current.id))
        }
    }


}
