package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Flow that maps a `Flow<Completion>` into a `Flow<ApiState<Completion>>`.
 * This transformation is useful for wrapping responses into an `ApiState` object.
 */
internal class DeleteCardFlow(
    private val upstream: Flow<Completion>
) : Flow<ApiState<Completion>> {

    /**
     * Upstream starts only when this is collected, and each collection runs it again.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        upstream.collect { completionResponse ->
            Logger2.logInfo { "map: completionResponse=$completionResponse" }
            // Each upstream value becomes exactly one Success; no Loading or Error is emitted
            // here, and upstream exceptions reach the collector.
            collector.emit(ApiState.Success(completionResponse))
        }
    }
}
