/*
 * Binds a week of seven days to a date strip row. Each bind hands the whole week to the day list
 * view and gives each of seven date item layouts a click handler that reads the day at the same
 * index, so layout order and day order must match. A tap records an analytics event, then sends a
 * date-selected action and an update-page action, both carrying that day's date, to the two sinks
 * given at construction.
 */
package com.caldano.gritty.components

import com.caldano.gritty.ui.util.setDaysOfWeek
import android.view.View
import android.widget.LinearLayout
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.ui.reserve.ScheduleAction
import com.caldano.gritty.ui.util.DayListView
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class DateStripHolder(
    view: View,
    private val dateEventSender: EventSink<ScheduleAction.DateSelectedAction>,
    private val updatePageEventSender: EventSink<ScheduleAction.UpdatePageAction>,
    private val analytics: EventAnalytics
) :
    ComponentViewHolder<DayListComponent>(view) {

    val rootView = view

    init {
        Logger2.logCreate()
    }

    private val dateItem1 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_1)
    }
    private val dateItem2 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_2)
    }
    private val dateItem3 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_3)
    }
    private val dateItem4 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_4)
    }
    private val dateItem5 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_5)
    }
    private val dateItem6 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_6)
    }
    private val dateItem7 by lazy {
        rootView.findViewById<LinearLayout>(R.id.date_item_7)
    }

    /**
     * Building this list reads every lazy property, so all seven views are looked up during
     * construction; index 0 maps to date_item_1 and so on.
     */
    private val dateItems = listOf(
        dateItem1, dateItem2, dateItem3, dateItem4, dateItem5, dateItem6, dateItem7
    )

    private val dayListView by lazy { rootView.findViewById<DayListView>(R.id.day_list_view) }

    override fun bind(older: DayListComponent?, newer: DayListComponent) {
        Logger2.logDebug()
        // Order day1 to day7 keeps days[i] aligned with dateItems[i], and each listener built
        // below captures this list.
        val days = listOf(
            newer.days.day1,
            newer.days.day2,
            newer.days.day3,
            newer.days.day4,
            newer.days.day5,
            newer.days.day6,
            newer.days.day7
        )

        dayListView.setDaysOfWeek(newer.days)

        // Past days and the already selected day are not clickable
        dateItems.forEachIndexed { index, linearLayout ->
            val dayItemClick = DayClickListener(index, this, days)
            // Holders are reused, so the listener is cleared on each bind; without this, a day
            // that became past or selected would keep a handler from an earlier bind.
            if (days[index].beforePresent || days[index].isSelected) {
                linearLayout.setOnClickListener(null)
            } else {
                linearLayout.setOnClickListener(dayItemClick::onDayClick)
            }

        }


    }

    /**
     * Holds the holder so the method reference can reach its private sinks and analytics; position
     * must be a valid index into days.
     */
    class DayClickListener(
        private val position: Int,
        private val holder: DateStripHolder,
        private val days: List<DayWeek>
    ) {
        fun onDayClick(view: View) {
            Logger2.logInfo { "onDayClick" }
            holder.analytics.userTapped(TapEvent.SCHEDULE_SELECT_DAY_TAPPED)

            Logger2.logInfo { "postEvent ScheduleAction.DateSelected(${days[position].date})" }
            // Date selection is sent before the page update, both with the same date.
            holder.dateEventSender.send(ScheduleAction.DateSelectedAction(days[position].date))

            Logger2.logInfo { "postEvent ScheduleAction.UpdatePage(${days[position].date})" }
            holder.updatePageEventSender.send(ScheduleAction.UpdatePageAction(days[position].date))
        }
    }

}
