/*
 * Adapts a downstream collector of ApiState values so that it can receive raw Completions. Each
 * value is logged and then forwarded as ApiState.Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class BuyProductsMapCollector(
    private val collector: FlowCollector<ApiState<Completion>>
) : FlowCollector<Completion> {
    override suspend fun emit(value: Completion) {
        Analytics.logInfo { "map: Completion=$value" }
        // Any exception from the downstream emit goes back into the upstream collect call.
        collector.emit(ApiState.Success(value))
    }
}
