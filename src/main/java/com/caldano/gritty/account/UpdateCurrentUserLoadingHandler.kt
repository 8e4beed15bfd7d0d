/*
 * Logs, then sends a data-less loading state to a collector of account API states.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class UpdateCurrentUserLoadingHandler() {
    suspend fun onStart(collector: FlowCollector<ApiState<Account>>){
        Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }
        // The collector comes per call; the handler keeps no state.
        collector.emit(ApiState.Loading(null))
    }
}
