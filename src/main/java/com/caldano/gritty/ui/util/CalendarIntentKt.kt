/*
 * Builds, but does not start, an intent that asks a calendar app to open a new-event form
 * prefilled from a reservation item.
 */
package com.caldano.gritty.ui.util

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.CalendarContract
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.util.logging.Logger2

@SuppressLint("InlinedApi")
fun ReservationCalendarItem.toCalendarIntent(): Intent {
    Logger2.logDebug {
        "launchCalendarIntentWithReservationItemCalendar(reservation -> $this)"
    }

    // ACTION_INSERT on the Events content URI, together with the title, description, location,
    // begin-time and end-time extras below, is what makes a calendar app show its insert screen
    // with these fields filled.
    return Intent(Intent.ACTION_INSERT).apply {
        data = CalendarContract.Events.CONTENT_URI
        putExtra(CalendarContract.Events.TITLE, title)
        putExtra(CalendarContract.Events.DESCRIPTION, description)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
        putExtra(CalendarContract.Events.EVENT_LOCATION, location)
    }
}
