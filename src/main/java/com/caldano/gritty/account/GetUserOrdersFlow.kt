/*
 * Wraps a paged OrdersResponse flow as a flow of ApiState holding pagination and orders. Each
 * collect runs the wrapped flow through a new GetUserOrdersCollector, which reads only whether
 * filter is null.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.OrdersResponse
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetUserOrdersFlow(
    private val flow: Flow<OrdersResponse>,
    val filter: String?,
) : Flow<ApiState<Pair<Pagination, List<Order>>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Pair<Pagination, List<Order>>>>) {
        flow.collect(GetUserOrdersCollector(collector, this))
    }
}
