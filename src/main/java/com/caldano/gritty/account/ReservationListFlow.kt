/*
 * Adapts a flow of reservations responses into a flow of reservation list states; each collect
 * call wraps the downstream collector in a new ReservationListCollector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides a contract for emitting reservation list result events to a listener.
 */
class ReservationListFlow(
    private val source: Flow<ReservationsResponse>,
    val repository: AccountRepository
) : Flow<ApiState<List<Reservation>>> {
    /**
     * Passing this gives the collector access to repository while mapping.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<List<Reservation>>>) =
        source.collect(ReservationListCollector(collector, this))
}
