package com.caldano.gritty.components

import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2
import java.text.SimpleDateFormat
import java.util.Locale

@e_2(layoutId = R.layout.view_day_list)
data class DayListComponent(val days: DaysOfWeek) : a_2 {
    init {
        Logger.logCreation()
    }

    /**
     * The formatter follows the device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("yyyyMMd", Locale.getDefault())
    /**
     * The id depends only on the first day's date, so two lists starting on the same day share an
     * id.
     */
    private val componentId = dateFormatter.format(days.day1.date)
    override fun getId(): String {
        return componentId
    }

    // Same component when it holds the same days
    override fun a(otherComponent: Any): Boolean {
        Logger.logCheck()
        return (otherComponent as? DayListComponent)?.let {
            it.days == days
        } ?: false
    }
}
