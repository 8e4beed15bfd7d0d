/*
 * Binds a FilterSubHeaderComponent. It turns the filter type into a localized heading, appends the
 * count when it is positive, and shows the view-all label only when more options exist. A click on
 * that label sends the filter type to the injected sink.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.reserve.ReserveFilterType
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.util.logging.Logger2 as Analytics

class ViewAllViewHolder(
    private val view: View,
    private val viewMoreEventSender: EventSink<ReserveFilterType>
) : ComponentViewHolder<FilterSubHeaderComponent>(view) {
    init {
        Logger2.logDebug()
    }

    private val viewAllLabel by lazy {
        view.findViewById<TextView>(R.id.label_view_all)
    }

    private val filterTypeLabel by lazy {
        view.findViewById<TextView>(R.id.label_filter_type)
    }

    override fun bind(
        previous: FilterSubHeaderComponent?,
        current: FilterSubHeaderComponent
    ) {
        Logger2.logMethod()

        // This is an expression with no else branch, so every ReserveFilterType case must be
        // listed here; adding a case to that type stops it compiling until the case is handled.
        val filterLabel = when (current.filterType) {
            ReserveFilterType.INSTRUCTOR -> {
                view.context.getString(R.string.instructors)
            }
            ReserveFilterType.CLASS_TYPE -> {
                view.context.getString(R.string.class_types)
            }
            ReserveFilterType.ROOM -> {
                view.context.getString(R.string.classrooms)
            }
        }

        // For example, ROOM with count 3 shows the classrooms string followed by "(3)", while a
        // count of 0 or below shows the string alone.
        if (current.count > 0) {
            filterTypeLabel.text = "$filterLabel (${current.count})"
        } else {
            filterTypeLabel.text = filterLabel
        }

        if (current.hasMoreOptions) {
            viewAllLabel.setOnClickListener {
                Analytics.logInfo { "CLICK: viewAllButton - postEvent ${current.filterType}" }
                viewMoreEventSender.send(current.filterType)
            }
            viewAllLabel.visibility = View.VISIBLE
        } else {
            // The listener is cleared here because holders are rebound, so a reused holder keeps
            // no handler tied to an earlier component's filter type.
            viewAllLabel.setOnClickListener(null)
            viewAllLabel.visibility = View.GONE
        }
    }
}
