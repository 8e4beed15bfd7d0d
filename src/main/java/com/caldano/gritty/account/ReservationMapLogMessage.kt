package com.caldano.gritty.account

import com.caldano.gritty.api.models.ReservationsResponse

/**
 * Provides a log message for handling reservation list response data.
 *
 * @property response The reservations response.
 */
internal class ReservationMapLogMessage(private val response: ReservationsResponse) :
    () -> String {
    /**
     * The string is built on each invoke, not at construction, so the response is formatted only
     * when called.
     */
    override fun invoke(): String = "map: ReservationsResponse=$response"
}
