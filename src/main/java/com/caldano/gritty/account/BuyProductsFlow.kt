/*
 * A hand-written Flow that wraps each upstream Completion in ApiState.Success, passing every value
 * through BuyProductsMapCollector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream Completion to ApiState.Success.
class BuyProductsFlow(
    private val upstream: Flow<Completion>
) : Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Nothing runs until collect is called, and each call collects upstream again through a
        // new wrapping collector.
        upstream.collect(
            collector = BuyProductsMapCollector(collector)
        )
    }
}
