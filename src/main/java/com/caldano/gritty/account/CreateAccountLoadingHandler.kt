/*
 * Logs, then sends a data-less loading state to a collector of ephemeral-token API states.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class CreateAccountLoadingHandler() {
    suspend fun onStart(collector: FlowCollector<ApiState<EphemeralToken>>){
        Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }
        // The collector comes per call; the handler keeps no state.
        collector.emit(ApiState.Loading(null))
    }
}
