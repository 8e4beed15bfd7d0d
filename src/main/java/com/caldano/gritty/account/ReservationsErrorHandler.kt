/*
 * Logs a throwable, then emits it as ApiState.Error with null data to a collector of
 * PaginatedClassHistory states, so callers see failure as state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object ReservationsErrorHandler{
    suspend fun FlowCollector<ApiState<PaginatedClassHistory>>.createErrorHandler(ex: Throwable) {
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        emit(ApiState.Error(null, ex))
    }
}
