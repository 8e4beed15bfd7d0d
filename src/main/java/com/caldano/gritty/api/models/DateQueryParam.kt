/*
 * Renders a Date as year-month-day text through toString. It uses the US locale, so digits and
 * format do not depend on device settings.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateQueryParam(
    val date: Date
) {

    init {
        Logger2.logDebug()
    }

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun toString(): String {
        val dateString = dateFormatter.format(date)
        return dateString
    }
}
