package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper class for a reservation [Flow] that collects it through a [ReservationFlowCollector].
 *
 * @param flow The underlying reservation [Flow] to be wrapped.
 * @param repository The [AccountRepository] this wrapper belongs to.
 */
class ReservationFlowWrapper( private val flow: Flow<ApiState<Reservation>>, private val repository: AccountRepository ): Flow<ApiState<Reservation>> {
    /**
     * Each collect call collects the wrapped flow again, through a new ReservationFlowCollector
     * given the downstream collector and this wrapper.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Reservation>>) {
        flow.collect (ReservationFlowCollector(collector, this))
    }
}
