/*
 * Acts as a collector for raw ReservationResponse values, converting each with the repository's
 * themePersistence and forwarding it to the wrapped ApiState collector as Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class CheckInReservationCollector (
    private val wrapper: FlowCollector<ApiState<Reservation>>,
    private val repo: AccountRepository
) : FlowCollector<ReservationResponse> {
    override suspend fun emit(it: ReservationResponse) {
        Analytics.logInfo { ReservationResponseLogMessage(it)() }
        // The response is logged before conversion, so it is still recorded if toReservation
        // throws.
        wrapper.emit(ApiState.Success(it.toReservation(repo.themePersistence)))
    }
}
