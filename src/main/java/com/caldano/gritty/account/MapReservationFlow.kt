/*
 * Turns a flow of reservation responses into a flow of Reservation states, handing the repository
 * to the collector that does the mapping.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapReservationFlow(
    private val upstream: Flow<ReservationResponse>,
    private val repository: AccountRepository
) : Flow<ApiState<Reservation>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ApiState<Reservation>>) {
        // Each collect call gets a fresh MapReservationCollector, and only the repository is
        // shared between collections.
        upstream.collect(MapReservationCollector(collector, repository))
    }
}
