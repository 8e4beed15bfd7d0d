/*
 * Shows the upcoming reservations count and, when there are enough reservations, a View All
 * action. Each bind formats the count into the label. It then either fills the button with text, a
 * trailing chevron and a click listener that logs a tap and pushes the reservations list screen,
 * or clears all three, so a recycled holder keeps no stale action.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.UpcomingReservationsFragment as UpcomingReservationsListFragment
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class UpcomingReservationsViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<UpcomingReservationsComponent>(view) {

    private val countText: TextView by lazy { view.findViewById<TextView>(R.id.text_upcoming_reservations) }
    private val viewAllButton: TextView by lazy { view.findViewById<TextView>(R.id.text_view_all) }

    /**
     * Resources are read once from the item view on first use.
     */
    private val resources by lazy { view.resources }

    init {
        logCreate()
    }

    override fun bind(previous: UpcomingReservationsComponent?, current: UpcomingReservationsComponent) {
        logDebug { "count=${current.count}" }
        countText.text = resources.getString(R.string.upcoming_reservations_count, current.count)

        // The threshold is inclusive: a count of 3 shows View All, and a count of 2 takes the else
        // branch.
        if (current.count >= 3) {
            logInfo { "viewAllLabel 'View All' TEXT" }
            viewAllButton.text = resources.getString(R.string.view_all)
            // Relative placement puts the chevron at the end edge, which is the right in
            // left-to-right layouts and the left in right-to-left ones.
            viewAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron, 0)
            viewAllButton.setOnClickListener {
                logInfo { "CLICK: viewAllLabel" }
                eventAnalytics.userTapped(TapEvent.HOME_VIEW_ALL_TAPPED)
                logInfo { "navigator.push(UpcomingReservationsListFragment())" }
                // A new fragment is created on every tap.
                navigator.push(UpcomingReservationsListFragment())
            }
        } else {
            logInfo { "viewAllLabel EMPTY TEXT" }
            viewAllButton.text = ""
            viewAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            // Clearing the listener as well as the text stops the empty button from navigating
            // after a rebind with a smaller count.
            viewAllButton.setOnClickListener(null)
        }
    }
}
