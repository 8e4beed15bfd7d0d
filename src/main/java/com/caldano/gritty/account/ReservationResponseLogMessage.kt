/*
 * Formats a ReservationResponse into a log line when invoked, using its toString.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ReservationResponse

class ReservationResponseLogMessage(private val response: ReservationResponse) : () -> String {
    override fun invoke(): String = "map: Reservation=$response"
}
