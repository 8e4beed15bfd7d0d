/*
 * Logs a throwable, then emits it as ApiState.Error with null data to a collector of
 * CancellationPenalty states.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object CancellationPenaltyErrorHandler{
    suspend fun FlowCollector<ApiState<CancellationPenalty>>.createErrorHandler(ex: Throwable) {
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        emit(ApiState.Error(null, ex))
    }
}
