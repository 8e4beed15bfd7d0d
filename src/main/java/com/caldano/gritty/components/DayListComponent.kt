/*
 * Wraps a week of days as one list component. Its id comes from the first day's date, and its
 * content check compares the whole DaysOfWeek.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout
import java.text.SimpleDateFormat
import java.util.Locale

@ComponentLayout(layoutId = R.layout.view_day_list)
data class DayListComponent(val days: DaysOfWeek) : Component {
    init {
        Logger2.logCreate()
    }

    /**
     * The pattern pads the month to two digits but leaves the day unpadded. The result depends on
     * the default locale.
     */
    private val dateFormatter = SimpleDateFormat("yyyyMMd", Locale.getDefault())
    /**
     * Only day1 feeds the id. The formatter and id are body fields, so data-class equality ignores
     * them.
     */
    private val componentId = dateFormatter.format(days.day1.date)
    override val id: String get() {
        return componentId
    }

    // Same component when it holds the same days
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // A non-DayListComponent casts to null, and the elvis turns that into false.
        return (otherComponent as? DayListComponent)?.let {
            it.days == days
        } ?: false
    }
}
