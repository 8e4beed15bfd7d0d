package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream Completion to ApiState.Success.
class ClearDiscountCodeFlow(
    private val upstream: Flow<Completion>
) : Flow<ApiState<Completion>> {

    /**
     * Nothing is cached: every collect re-collects upstream, and upstream exceptions propagate to
     * the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        upstream.collect(
            collector = ClearDiscountCodeMapCollector(collector)
        )
    }
}
