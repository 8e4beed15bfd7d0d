/*
 * Renders a DualSingleLineTextComponent into a two-label row, reapplying padding, background tint,
 * text styles, colors and the trailing icon on every bind. Click behavior depends on isClickable.
 * A clickable row announces both labels to accessibility. On a tap it sends a RowLabelSelected
 * event and then pushes a reservation details screen for the component's id.
 */
package com.caldano.gritty.components2

import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.ui.util.setForegroundById
import com.caldano.gritty.ui.util.setIcon
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class RowLabelViewHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventSender: EventSink<RowLabelSelected>,
    private val navigator: Navigator
) : ComponentViewHolder<DualSingleLineTextComponent>(view) {
    init {
        Logger2.logCreate()
    }

    private val leadingLabelLazy = lazy { view.findViewById<TextView>(R.id.label_leading) }
    private fun getLeadingLabelView() = leadingLabelLazy.value

    private val trailingLabelLazy = lazy { view.findViewById<TextView>(R.id.label_trailing) }
    private fun getTrailingLabelView() = trailingLabelLazy.value

    override fun bind(previous: DualSingleLineTextComponent?, current: DualSingleLineTextComponent) {
        Logger2.logDebug()

        // Component padding is in density-independent units: at density 2.0, a horizontalPadding
        // of 16 puts 32 pixels on each side. The toInt cast truncates fractions, so 1.5 × 5 = 7.5
        // gives 7.
        val verticalPadding = (screenMetrics.density * current.verticalPadding).toInt()
        val horizontalPadding = (screenMetrics.density * current.horizontalPadding).toInt()
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        view.setBackgroundTint(current.backgroundColorId)

        getLeadingLabelView().apply {
            setTextStyle(current.leadingTextStyle)
            setTextColor(current.leadingTextColorId)
            text = current.leadingLabel
        }

        getTrailingLabelView().apply {
            setTextColor(current.trailingTextColorId)
            setTextStyle(current.trailingTextStyle)
            setIcon(current.trailingIcon)
            text = current.trailingLabel
        }

        // Both branches set every click-related property, so a recycled view that last showed a
        // clickable row does not keep its listener or description when it is bound to a
        // non-clickable one.
        if (current.isClickable) {
            view.contentDescription = "${current.leadingLabel} ${current.trailingLabel}"
            view.setOnClickListener {
                Logger2.logInfo { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})" }
                rowLabelEventSender.send(RowLabelSelected(current.id))
                // The event is sent before navigation, and the pushed fragment receives the same
                // id as the event.
                navigator.push(ReservationDetailsFragment.newInstance(current.id, true))
            }
        } else {
            view.setForegroundById(android.R.color.transparent)
            view.contentDescription = null
            view.setOnClickListener(null)
        }
    }

}
