package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the states of a ReservationFlowWrapper's flow and hands each one on, unchanged, to the
 * downstream collector.
 */
class ReservationFlowCollector(
    private val collector: FlowCollector<ApiState<Reservation>>,
    private val flow: ReservationFlowWrapper
) : FlowCollector<ApiState<Reservation>> {
    override suspend fun emit(value: ApiState<Reservation>) {
        Logger2.logInfo { "reservation state=$value" }
        collector.emit(value)
    }
}
