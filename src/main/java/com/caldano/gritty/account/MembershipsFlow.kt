/*
 * Exposes a flow of MembershipsResponse as ApiState membership lists: every collect re-collects
 * the wrapped flow through a fresh MembershipsCollector, so logging and conversion run once per
 * response per collection.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.repository.models.Membership
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MembershipsFlow(
    private val flow: Flow<MembershipsResponse>
) : Flow<ApiState<List<Membership>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<Membership>>>) {
        flow.collect(MembershipsCollector(collector, this))
    }
}
