/*
 * Binds the header row of the strictly-necessary tracking settings, showing its title, its state
 * text and an arrow icon. Tapping the arrow flips a local expanded flag, redraws the arrow and
 * sends EXPANDED or COLLAPSED through the event sink.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import androidx.core.content.ContextCompat
import lib.components.adapter.ComponentViewHolder

class StrictlyNecessaryViewHolder(
    val view: View,
    private val eventAnalytics: EventAnalytics,
    private val strictlyNecessaryExpandedEventSender: EventSink<ExpansionState>,
) : ComponentViewHolder<TrackingSettingsHeaderComponent>(view) {
    /**
     * Reset from the component on every bind. A click flips only this copy, so the next bind
     * restores the component's isIconExpanded value.
     */
    private var isExpanded = false

    private val arrowIconView: AppCompatImageView by lazy { view.findViewById<AppCompatImageView>(R.id.strictly_necessary_arrow_icon) }

    private val headerView: TextView by lazy { view.findViewById<TextView>(R.id.strictly_necessary_header) }

    private val activeView: TextView by lazy { view.findViewById<TextView>(R.id.strictly_necessary_active) }

    init {
        Logger.logCreate()
    }

    private fun updateArrowIcon(view: AppCompatImageView?, expanded: Boolean) {
        Logger.logDebug()
        if (view == null) return
        // Shows an up arrow when expanded and a down arrow when collapsed, aligned to the start
        // and tinted black.
        view.setImageResource(if (expanded) R.drawable.ic_arrow_drop_up else R.drawable.ic_arrow_drop_down)
        view.scaleType = ImageView.ScaleType.FIT_START
        view.setColorFilter(ContextCompat.getColor(view.context, android.R.color.black))
    }

    override fun bind(previous: TrackingSettingsHeaderComponent?, current: TrackingSettingsHeaderComponent) {
        Logger.logDebug()
        // The local flag is set before the icon is drawn, so the arrow matches the component at
        // bind time.
        isExpanded = current.isIconExpanded
        updateArrowIcon(arrowIconView, isExpanded)
        headerView.text = current.title
        activeView.text = current.state

        // The listener is replaced on each bind. It closes over this holder's flag, not the
        // component.
        arrowIconView.setOnClickListener {
            Logger.logInfo { "CLICK: Strictly Necessary Icon" }
            // For example, after a bind with isIconExpanded false, the first tap sets true, shows
            // the up arrow and sends EXPANDED, and a second tap sends COLLAPSED.
            isExpanded = !isExpanded
            updateArrowIcon(arrowIconView, isExpanded)
            if (isExpanded) {
                strictlyNecessaryExpandedEventSender.send(ExpansionState.EXPANDED)
            } else {
                strictlyNecessaryExpandedEventSender.send(ExpansionState.COLLAPSED)
            }
        }
    }
}
