/*
 * Logs each completion from upstream and forwards it unchanged downstream, wrapped in a success
 * state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class TrackingConsentFlowCollector(private val collector: FlowCollector<ApiState<Completion>>) :
    FlowCollector<Completion> {

    /**
     * Used by CompletionFlowWrapper, which hands itself on as the flow being collected.
     */
    constructor(collector: FlowCollector<ApiState<Completion>>, flow: CompletionFlowWrapper) : this(collector)

    override suspend fun emit(completion: Completion) {
        Logger.logInfo { "map: completion-> $completion" }
        // No conversion happens here; downstream emit suspends, so upstream waits until each
        // completion is handled.
        collector.emit(ApiState.Success(completion))
    }
}
