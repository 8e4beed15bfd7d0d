/*
 * Binds a PerformanceTrackingSettingsHeaderComponent to a header row with a title, an on/off
 * switch and an expand arrow, and turns user input into events on two sinks. The three child views
 * are looked up once, on first use, through lazy holders. The expanded flag is shared between bind
 * and the arrow's click listener: bind resets it from the component, and each click flips it,
 * redraws the arrow and reports the new state.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class PerformanceTrackingViewHolder(
    private val rootView: View,
    private val eventAnalytics: EventAnalytics,
    private val performanceTrackingEventSender: EventSink<SelectionState>,
    private val performanceExpandedEventSender: EventSink<ExpandState>
    ) : ComponentViewHolder<PerformanceTrackingSettingsHeaderComponent>(rootView) {

    init {
        Logger2.logCreate()
    }

    /**
     * Starts false but is overwritten by every bind, so between binds only an arrow tap changes
     * it, flipping whatever state the last component supplied.
     */
    private var expanded = false

    /**
     * Each lookup runs once per holder on first access, and the same view is then reused across
     * all later binds.
     */
    private val arrowIconLazy = lazy { rootView.findViewById<AppCompatImageView>(R.id.performance_tracking_arrow_icon) }
    private val headerLazy = lazy { rootView.findViewById<TextView>(R.id.performance_tracking_header) }
    private val toggleLazy = lazy { rootView.findViewById<MarianaSwitch>(R.id.performance_tracking_toggle) }

    private fun findArrowIcon() = arrowIconLazy.value
    private fun findToggle() = toggleLazy.value
    private fun findHeader() = headerLazy.value

    override fun bind(previous: PerformanceTrackingSettingsHeaderComponent?, current: PerformanceTrackingSettingsHeaderComponent) {
        Logger2.logDebug()

        expanded = current.isIconExpanded
        applyArrowState(findArrowIcon(), expanded)

        findHeader().text = current.title

        // The old listener is detached before isChecked is set, so restoring the bound value does
        // not send a SELECTED or UNSELECTED event as if the user had tapped the switch.
        findToggle().setOnCheckedChangeListener(null)
        findToggle().isChecked = current.isChecked

        // Registered again on each bind, so only user changes made after this point reach
        // performanceTrackingEventSender.
        findToggle().setOnCheckedChangeListener { _, isChecked ->
            Logger2.logInfo { "CLICK: - Performance Tracking Toggle - isChecked=$isChecked" }
            if (isChecked) {
                performanceTrackingEventSender.send(SelectionState.SELECTED)
            } else {
                performanceTrackingEventSender.send(SelectionState.UNSELECTED)
            }
        }

        findArrowIcon().setOnClickListener {
            Logger2.logInfo { "CLICK: - Performance Tracking Icon" }
            // The flip is local to this holder and the component is not changed, so the next bind
            // replaces it with current.isIconExpanded.
            expanded = !expanded
            applyArrowState(findArrowIcon(), expanded)
            if (expanded) {
                performanceExpandedEventSender.send(ExpandState.EXPANDED)
        } else {
                performanceExpandedEventSender.send(ExpandState.COLLAPSED)
            }
        }
    }

    private fun applyArrowState(view: AppCompatImageView?, isExpanded: Boolean) {
        Logger2.logDebug()
        // findViewById can return null when the layout lacks the id, and the arrow is then left
        // untouched.
        if (view == null) return
        // The up arrow means expanded and the down arrow means collapsed; the drawable is tinted
        // black and pinned to the start of the view.
        val resId = if (isExpanded) R.drawable.ic_arrow_drop_up else R.drawable.ic_arrow_drop_down
        view.setImageResource(resId)
        view.scaleType = ImageView.ScaleType.FIT_START
        view.setColorFilter(ContextCompat.getColor(view.context, android.R.color.black))
    }

    fun getView(): View = rootView
}
