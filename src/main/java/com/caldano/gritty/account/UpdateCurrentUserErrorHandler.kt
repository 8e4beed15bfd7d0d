/*
 * Logs a failure and sends it to an account collector as an error state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class UpdateCurrentUserErrorHandler() {
    suspend fun createHandler(collector: FlowCollector<ApiState<Account>>, ex: Throwable) {
        Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
        // The error holds no data, only the throwable.
        collector.emit(ApiState.Error(null, ex))
    }
}
