package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each Completion through unchanged inside ApiState.Success. This collector never emits
 * Error or Loading.
 */
class TrackingConsentFlowCollector(private val collector: FlowCollector<ApiState<Completion>>) :
    FlowCollector<Completion> {
    override suspend fun emit(completion: Completion) {
        Logger.logInfo { "map: completion-> $completion" }
        collector.emit(ApiState.Success(completion))
    }
}
