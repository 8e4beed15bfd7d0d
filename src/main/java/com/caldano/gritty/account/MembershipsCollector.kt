/*
 * Converts each upstream MembershipsResponse, in arrival order, into a Success holding its
 * membership list, logging the raw response first and handing the result to the downstream
 * collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.api.models.toMemberShipList
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class MembershipsCollector(
    private val collector: FlowCollector<ApiState<List<Membership>>>,
    flow: MembershipsFlow?
    ) : FlowCollector<MembershipsResponse> {
        override suspend fun emit(value: MembershipsResponse) {
            val membershipsResponse = value
            Analytics.logInfo { "map: MembershipsResponse=$membershipsResponse" }
            // A throw from the conversion or the downstream emit propagates out of collect
            // unchanged; no Error state is emitted here.
            collector.emit(ApiState.Success(membershipsResponse.toMemberShipList()))
        }
    }
