/*
 * Immutable value with start and end times as millisecond Longs and a separate time-zone string.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class ReservationCalendarItem(
    val id: String,
    val classDuration: Int,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val description: String,
    val title: String,
    val timeZone: String,
    val location: String
) {
    /**
     * Logs once per instance, copy() results included.
     */
    init {
        Logger2.logDebug()
    }
}
