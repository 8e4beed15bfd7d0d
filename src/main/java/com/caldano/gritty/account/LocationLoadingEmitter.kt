package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function that emits a loading state into a `Flow<ApiState<Location>>`.
 */
internal object LocationLoadingEmitter {
    suspend fun FlowCollector<ApiState<Location>>.emitLoading() {
        Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
        // Loading always carries null data, so no earlier result travels with it.
        emit(ApiState.Loading(null))
    }
}
