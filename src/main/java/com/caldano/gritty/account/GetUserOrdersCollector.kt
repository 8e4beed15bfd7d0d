/*
 * Maps each OrdersResponse page to domain Orders and emits the page's pagination meta with those
 * orders as one ApiState.Success. The owning GetUserOrdersFlow is passed in so its filter can
 * decide whether cancelled orders are kept.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.OrdersResponse
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.api.models.toOrder
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class GetUserOrdersCollector(
    private val collector: FlowCollector<ApiState<Pair<Pagination, List<Order>>>>,
    private val flow: GetUserOrdersFlow,
) : FlowCollector<OrdersResponse> {
    override suspend fun emit(value: OrdersResponse) {
        Logger.logInfo { "map: orderResponse=$value" }
        val orders =
            value.results.map { orderResponse ->
                orderResponse.toOrder()
            }.filter { order ->
                Logger.logInfo { "FIXME filter: Order=$order" }
                // Cancelled orders are only dropped when a filter value was given.
                if (flow.filter == null) {
                    true
                } else {
                    order.status != OrderStatus.CANCELLED
                }
            }
        // The meta is passed on unchanged, so a page of 3 results with one CANCELLED order and a
        // non-null filter yields the page's meta and only 2 orders.
        collector.emit(ApiState.Success((value.paginationMeta.meta to orders)))
    }
}
