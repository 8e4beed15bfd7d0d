/*
 * Converts each reservation response into a Reservation, using the repository's themePersistence,
 * and emits it downstream as a Success state after logging the raw response.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class MapReservationCollector(
    private val downstream: FlowCollector<ApiState<Reservation>>,
    private val repository: AccountRepository
) : FlowCollector<ReservationResponse> {
    override suspend fun emit(value: ReservationResponse) {
        val reservationResponse = value
        Analytics.logInfo { "map: ReservationResponse=$reservationResponse" }
        // A throw from toReservation propagates out of emit, and nothing is sent downstream for
        // that response.
        reservationResponse.toReservation(repository.themePersistence).apply {
            downstream.emit(ApiState.Success(this))
        }
    }
}
