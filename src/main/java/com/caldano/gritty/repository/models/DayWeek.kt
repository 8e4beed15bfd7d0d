/*
 * Wraps one date of a displayed week together with a selection flag, and formats it as a
 * day-of-month number and an uppercase short weekday in the default locale. beforePresent compares
 * the date against today's midnight. equals and hashCode compare these derived values rather than
 * the raw date.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2 as Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DayWeek(
    val date: Date,
    val isSelected: Boolean
) {
    /**
     * Each instance builds its own formatters. "d" gives the day of the month without padding, and
     * "EEE" gives a short weekday name.
     */
    private val dayFormat: SimpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
    private val weekdayFormat: SimpleDateFormat = SimpleDateFormat("EEE", Locale.getDefault())

    /**
     * Recomputed on every read against midnight today, so the result can change as days pass. Any
     * time earlier today still counts as not before.
     */
    val beforePresent: Boolean
        get() {
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            Logger.logInfo { "beforePresent=${date.before(today)}" }
            return date.before(today)
        }

    val day: String
        get() = dayFormat.format(date)

    val weekDay: String
        get() = weekdayFormat.format(date).uppercase()

    /**
     * Returns true if given object is matching day, weekDay, selection state and whether it is
     * before the present day. False otherwise
     */
    override fun equals(other: Any?): Boolean {
        Logger.logDebug()
        // Dates from different months with the same day number and weekday, such as a Monday the
        // 3rd, are equal when selection and beforePresent also match.
        val dayWeek = other as? DayWeek ?: return false
        return dayWeek.day == day
                && dayWeek.weekDay == weekDay
                && dayWeek.isSelected == isSelected
                && dayWeek.beforePresent == beforePresent
    }

    /**
     * Uses only day and weekDay, a subset of what equals checks, so equal objects share a hash.
     */
    override fun hashCode(): Int = day.hashCode() + weekDay.hashCode()

    override fun toString(): String = "DayMonth[day: $day, weekDay: $weekDay]"
}
