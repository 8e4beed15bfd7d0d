package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal object LocationErrorHandler {
    /**
     * Extension function that handles errors in a `Flow<ApiState<Location>>` by emitting an error state.
     * @param ex The exception that occurred.
     */
    suspend fun FlowCollector<ApiState<Location>>.createWithError(ex: Throwable) {
        // Logging comes before emit, so the failure is recorded even if emit throws.
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        // errorRes is always null here, so only cause carries the failure.
        emit(ApiState.Error(null, ex))
    }

    @JvmName("createListError")
    suspend fun createWithError(
        collector: FlowCollector<ApiState<List<Location>>>,
        cause: Throwable
    ) {
        // The cause is logged before emitting, so it is recorded even if the downstream emit
        // throws.
        Logger2.logError(cause, LocationErrorLogger)
        collector.emit(ApiState.Error(null, cause))
    }

    private object LocationErrorLogger : () -> String {
        override fun invoke(): String = "emit(ApiState.Error(null, ex))"
    }

}
