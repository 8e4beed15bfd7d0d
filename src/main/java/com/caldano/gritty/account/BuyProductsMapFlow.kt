/*
 * Wraps a flow of Completion values and re-emits each one as ApiState.Success, logging the value
 * first. It produces no Loading or error state itself; every upstream item passes through the
 * private collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyProductsMapFlow(
    private val upstream: Flow<Completion>
) : Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Each collect call collects the upstream anew, and upstream exceptions propagate
        // unchanged to the caller.
        upstream.collect(BuyProductsMapCollector(collector))
    }

    private class BuyProductsMapCollector(
        private val collector: FlowCollector<ApiState<Completion>>
    ) : FlowCollector<Completion> {
        override suspend fun emit(value: Completion) {
            Logger2.logInfo { "map: Completion=$value" }
            collector.emit(ApiState.Success(value))
        }
    }
}
