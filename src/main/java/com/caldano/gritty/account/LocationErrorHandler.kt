package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function that handles errors in a `Flow<ApiState<Location>>` by emitting an error state.
 * @param ex The exception that occurred.
 */
internal object LocationErrorHandler {
    suspend fun FlowCollector<ApiState<Location>>.createWithError(ex: Throwable) {
        // Logging comes before emit, so the failure is recorded even if emit throws.
        Analytics.Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        // errorRes is always null here, so only cause carries the failure.
        emit(ApiState.Error(errorRes = null, cause = ex))
    }
}
