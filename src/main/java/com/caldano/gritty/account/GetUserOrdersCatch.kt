/*
 * Error handler for paged order flows, whose success data is a pair of pagination and an order
 * list. It logs the cause with a fixed message, then emits an error state with null data.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal object GetUserOrdersCatch {
    val GetUserOrdersErrorMessage = { "emit(ApiState.Error(null, ex))" }

    suspend fun FlowCollector<ApiState<Pair<Pagination, List<Order>>>>.createWithCause(
        cause: Throwable
    ) {
        Analytics.logError(cause, GetUserOrdersErrorMessage)
        emit(ApiState.Error(null, cause))
    }
}
