package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function that handles errors in a `Flow<ApiState<Completion>>` by emitting an error state.
 * @param ex The exception that occurred.
 */
internal object DeleteCardErrorHandler {
    suspend fun FlowCollector<ApiState<Completion>>.createWithError(ex: Throwable) {
        // Logging comes before emit, so the failure is recorded even if emit throws.
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        // errorRes is always null here, so only cause carries the failure.
        emit(ApiState.Error(null, ex))
    }
}
