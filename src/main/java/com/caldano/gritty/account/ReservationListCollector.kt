/*
 * Receives raw reservations responses from an upstream flow, logs each one, maps it to a
 * reservation list and forwards it downstream wrapped as a success state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.toReservationList
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides a contract for collecting reservations responses and emitting them as a list of reservations.
 */
class ReservationListCollector(
    private val collector: FlowCollector<ApiState<List<Reservation>>>,
    private val flow: ReservationListFlow
) : FlowCollector<ReservationsResponse> {
    override suspend fun emit(value: ReservationsResponse) {
        Logger2.logInfo(message = ReservationMapLogMessage(value))
        // The mapping uses theme persistence taken from the owning flow's repository, which is why
        // the collector holds the flow that created it.
        val emitValue: ApiState<List<Reservation>> =
            ApiState.Success(value.toReservationList(AccountRepository.getThemePersistence(flow.repository)))
        collector.emit(emitValue)
    }
}
