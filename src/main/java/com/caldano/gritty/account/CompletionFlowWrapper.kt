package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides a contract for emitting completion result events to a listener.
 */
class CompletionFlowWrapper(
    private val source: Flow<Completion>
): Flow<ApiState<Completion>> {
    /**
     * Each upstream value goes to a new TrackingConsentFlowCollector, which receives this wrapper
     * along with the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) =
        source.collect(TrackingConsentFlowCollector(collector, this))
}
