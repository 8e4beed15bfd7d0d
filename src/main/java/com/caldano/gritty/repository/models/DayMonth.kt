/*
 * Date helpers for building a Monday-to-Sunday week. isSameDay compares two dates by calendar day
 * in the default time zone. toDaysOfWeek walks a Calendar to produce seven DayWeek entries and
 * uses isSameDay to mark which one is selected.
 */
package com.caldano.gritty.repository.models

import java.util.Calendar
import java.util.Date

/**
 * Compares only year and day-of-year, so two times on the same day match. A null date never
 * matches.
 */
fun Date.isSameDay(date: Date?): Boolean {
    if (date == null) return false
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = date
    return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

/**
 * Moves this Calendar back to the Monday of its week and builds the seven days from there,
 * marking the day matching the given week's date as selected
 */
fun Calendar.toDaysOfWeek(week: DayWeek? = null): DaysOfWeek {
    // This mutates the receiver. For example, a Thursday steps back three days to Monday, while a
    // Monday is left unchanged.
    while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
        add(Calendar.DAY_OF_MONTH, -1)
    }
    val currentWeekStartDate = time
    return DaysOfWeek(
            DayWeek(currentWeekStartDate, currentWeekStartDate.isSameDay(week?.date)).also {
                // Each also advances the same Calendar by one day after its DayWeek is built. The
                // entries therefore run Monday through Sunday, and the Calendar ends on Sunday.
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date)).also {
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date)).also {
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date)).also {
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date)).also {
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date)).also {
                add(Calendar.DAY_OF_MONTH, 1)
            },
            DayWeek(time, time.isSameDay(week?.date))
    )
}
