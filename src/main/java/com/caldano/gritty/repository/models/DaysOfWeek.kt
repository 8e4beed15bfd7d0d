/*
 * Holds the seven DayWeek entries of one week, which toDaysOfWeek fills Monday through Sunday.
 */
package com.caldano.gritty.repository.models

data class DaysOfWeek(
    val day1: DayWeek,
    val day2: DayWeek,
    val day3: DayWeek,
    val day4: DayWeek,
    val day5: DayWeek,
    val day6: DayWeek,
    val day7: DayWeek,
)
