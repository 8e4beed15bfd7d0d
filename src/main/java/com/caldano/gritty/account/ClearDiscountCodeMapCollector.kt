/*
 * Adapts a collector of ApiState values to accept raw Completions. Each value is logged and then
 * forwarded as ApiState.Success, and any exception from downstream goes back to the caller.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class ClearDiscountCodeMapCollector(
    private val collector: FlowCollector<ApiState<Completion>>
) : FlowCollector<Completion> {
    override suspend fun emit(value: Completion) {
        Analytics.logInfo { "map: Completion=$value" }
        collector.emit(ApiState.Success(value))
    }
}
