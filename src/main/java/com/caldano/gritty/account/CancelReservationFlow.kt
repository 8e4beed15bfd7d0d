/*
 * Wraps each Completion from an upstream flow in ApiState.Success, logging it first; the returned
 * flow is cold, so upstream is only collected once a caller collects the result.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class CancelReservationFlow {
    operator fun invoke(upstream: Flow<Completion>): Flow<ApiState<Completion>> = flow {

        // Collect upstream values
        upstream.collect {
            Analytics.logInfo { CompletionResponseLog(it)() }
            emit(ApiState.Success(it))
        }
    }
}
