/*
 * Extension helpers on Joda DateTime, java.util.Date, Calendar and String that format dates for
 * the backend and for display, parse raw strings, measure spans, and move dates to day boundaries.
 * Display text mostly comes from toLocalizedDate or toLocalizedTime, which pick a Joda style
 * formatter by FormatLength. The String converters parse first and then hand off to those two
 * functions. Each function logs its input through Logger2 before doing its work. The Calendar
 * helpers change their receiver in place, so callers see the calendar moved forward.
 */
package com.caldano.gritty.util

import com.caldano.gritty.repository.models.isSameDay
import com.caldano.gritty.util.logging.Logger2
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun DateTime.toBackendServerFormat(): String {
    Logger2.logDebug { "raw=${this.toLocalDateTime()}" }
    // The Z token prints the zone offset without a colon, for example +0100, after the
    // milliseconds.
    return DateTimeFormat.forPattern("yyyy-MM-dd\'T\'HH:mm:ss.SSSZ").print(this)
}

fun DateTime.toBackendServerShortFormat(): String {
    Logger2.logDebug { "raw=${this.toLocalDateTime()}" }
    return DateTimeFormat.forPattern("yyyy-MM-dd").print(this)
}

fun DateTime.toLocalizedShortDate(): String {
    Logger2.logDebug { "raw=${this.toLocalDateTime()}" }
    val localizedShortDate = toLocalizedDate(FormatLength.SHORT)
    Logger2.logInfo { "SHORT DATE localized=$localizedShortDate" }

    return localizedShortDate
}

fun DateTime.monthsDifferenceBetweenDates(comparison: DateTime): Int {
    Logger2.logDebug()

    // Joda splits a Period into years, months, days and so on, so months holds only what remains
    // after whole years are taken out: a 14-month span gives years 1 and months 2, and this
    // returns 2.
    val difference = Period(this, comparison)
    Logger2.logInfo {
        "isoDate -> ${toLocalizedFullDate()}; " +
            "comparisonDate -> ${comparison.toLocalizedFullDate()}. " +
            "Difference months->${difference.months}"
    }
    // abs makes the order of the two dates irrelevant to the result.
    return abs(difference.months)
}

fun DateTime.yearsDifferenceBetweenDates(comparisonDateTime: DateTime): Int {
    Logger2.logDebug()
    // Unlike the months version, this count is signed: it is negative when comparisonDateTime
    // comes before the receiver.
    val difference = Period(this, comparisonDateTime)
    Logger2.logInfo {
        "isoDate -> ${toLocalizedFullDate()}; currentDate -> ${comparisonDateTime.toLocalizedFullDate()}; " + "period difference -> ${difference.years}"
    }
    return difference.years
}

fun Date.nowIfTodayOrStartOfDay(): Date {
    Logger2.logDebug()
    val startDate: Date
    val currentDate = Date()
    // A date on today's day returns the current instant, and any other day is cut back to midnight
    // in the calendar's default time zone.
    return if (isSameDay(this, currentDate)) {
        // if the date being passed in is today, just use now()
        currentDate
    } else {
        // otherwise, use the start of that day
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        startDate = calendar.time
        startDate
    }
}

fun String.fromRawToLocalizedFullDate() : String {
    Logger2.logDebug { "raw=$this" }
    // DateTime(String) parses ISO-8601 and throws on other input; nothing here catches that error.
    val localizedFullDate = DateTime(this).toLocalizedDate(FormatLength.FULL).apply {
        Logger2.logInfo { "FULL DATE localized=$this" }
    }
    return localizedFullDate
}

fun String.fromRawToLocalizedMediumDate() : String {
    Logger2.logDebug { "raw=$this" }
    val localizedMediumDate = DateTime(this).toLocalizedDate(FormatLength.MEDIUM).apply {
        Logger2.logInfo { "MEDIUM DATE localized=$this" }
    }
    return localizedMediumDate
}

fun String.fromRawToLocalizedShortTime() : String {
    Logger2.logDebug { "raw=$this" }
    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
    // The pattern holds only time fields, so the parsed date part has no effect on the short time
    // output.
    val localizedShortDate = formatter.parseDateTime(this).toLocalizedTime(FormatLength.SHORT).apply {
        Logger2.logInfo { "SHORT TIME localized=$this" }
    }
    return localizedShortDate
}

fun String.toLocalizedShortDateFromPattern(originalFormat: String) : String {
    Logger2.logDebug { "raw=$this" }
    // If parsing fails, the error is logged and the raw input is returned unchanged, so callers
    // always get a string.
    return try {
        DateTimeFormat.forPattern(originalFormat).parseDateTime(this).toDateTime().toLocalizedDate(FormatLength.SHORT)
    } catch (ex: Exception) {
        Logger2.logError(ex)
        this
    }
}

fun Date.toLocalizedFullDate(): String {
    val dateTime = DateTime(this)
    // This dateTime is used only for the log line; the formatting below builds its own DateTime.
    Logger2.logDebug { "raw=${dateTime.toLocalDateTime()}" }
    return DateTime(this).toLocalizedDate(FormatLength.FULL).apply {
        Logger2.logInfo { "FULL DATE localized=$this" }
    }
}

fun DateTime.toLocalizedFullDate(): String {
    Logger2.logDebug { "raw=${this.toLocalDateTime()}" }
    return this.toLocalizedDate(FormatLength.FULL).apply {
        Logger2.logInfo { "FULL DATE localized=$this" }
    }
}

fun DateTime.toLocalizedMediumDate(): String {
    Logger2.logDebug { "raw=${this.toLocalDateTime()}" }
    return this.toLocalizedDate(FormatLength.MEDIUM).apply {
        Logger2.logInfo { "MEDIUM DATE localized=$this" }
    }
}

fun String.fromIsoToDate(): DateTime {
    Logger2.logDebug { "raw=$this" }
    return DateTime(this)
}

fun String.fromUtcToDate(): DateTime {
    Logger2.logDebug { "raw=$this" }
    val dateTime = DateTime(this)
    return dateTime
}

fun Date.toEndOfDay(): Date {
    Logger2.logDebug()
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Milliseconds are not reset, so the result keeps the receiver's millisecond value.
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    return calendar.time
}

/** [DateTime.isBetweenTwoDates] with the date as first argument. */
@JvmName("isDateBetweenTwoDates")
fun isBetweenTwoDates(dateTime: DateTime, startDate: DateTime, endDate: DateTime): Boolean = dateTime.isBetweenTwoDates(startDate, endDate)

fun DateTime.isBetweenTwoDates(startDate: DateTime, endDate: DateTime): Boolean {
    Logger2.logDebug { "startDate -> $startDate, endDate -> $endDate, this $this" }
    // A Joda Interval includes its start but not its end, and its constructor throws if endDate is
    // before startDate.
    val interval  = Interval(startDate, endDate)
    return interval.contains(this)
}

fun Calendar.daysTilNextMonday(): Int {
    Logger2.logDebug()
    var daysUntilNextMonday = 1
    // The first step is taken before any check, so a Monday receiver returns 7 rather than 0. The
    // calendar is left on the next Monday.
    add(Calendar.DAY_OF_MONTH, 1)
    while (this.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
        daysUntilNextMonday++
        add(Calendar.DAY_OF_MONTH, 1)
    }
    return daysUntilNextMonday
}

fun Calendar.getDateIn(numberOfDays: Int): Date {
    Logger2.logDebug()
    return when {
        // A zero or negative count returns the calendar's current time unchanged.
        numberOfDays < 1 -> time
        else -> {
            // The loop adds one day per pass and changes the receiver, so a count of 3 moves the
            // calendar three days forward.
            for (i in 1..numberOfDays) {
                this.add(Calendar.DAY_OF_MONTH, 1)
            }
            time
        }
    }
}

fun DateTime.toLocalizedDate(format: FormatLength): String {
    Logger2.logDebug { "format=$format" }
    // The Joda style formatters use the default locale, so the output text depends on the device's
    // language settings.
    return when (format) {
        FormatLength.SHORT -> this.toString(DateTimeFormat.shortDate())
        FormatLength.MEDIUM -> this.toString(DateTimeFormat.mediumDate())
        FormatLength.LONG -> this.toString(DateTimeFormat.longDate())
        FormatLength.FULL -> this.toString(DateTimeFormat.fullDate())
    }
}

fun DateTime.toLocalizedTime(format: FormatLength): String {
    Logger2.logDebug { "format=$format" }
    return when (format) {
        FormatLength.SHORT -> this.toString(DateTimeFormat.shortTime())
        FormatLength.MEDIUM -> this.toString(DateTimeFormat.mediumTime())
        FormatLength.LONG -> this.toString(DateTimeFormat.longTime())
        FormatLength.FULL -> this.toString(DateTimeFormat.fullTime())
    }
}

/**
 * The two-date form of [Date.isSameDay].
 */
fun isSameDay(date: Date, other: Date?): Boolean = date.isSameDay(other)
