/*
 * Adapts a flow of completions into a flow of API states. Collecting it collects the wrapped flow
 * through an inner collector, which logs each value and forwards it wrapped as a success. This
 * class emits no loading or error state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompletionMapFlow(
    private val delegateFlow: Flow<Completion>,
) : Flow<ApiState<Completion>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Nothing runs until collection, and each collect call collects the delegate again, so a
        // cold delegate repeats its work.
        delegateFlow.collect(CompletionMapCollector(collector))
    }

    private class CompletionMapCollector(
        private val collector: FlowCollector<ApiState<Completion>>,
    ) : FlowCollector<Completion> {
        override suspend fun emit(value: Completion) {
            Analytics.logInfo { "map: Completion=$value" }
            collector.emit(ApiState.Success(value))
        }
    }
}
