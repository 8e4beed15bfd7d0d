/*
 * Logs and emits a data-less Loading state into a location list stream, with a log message that
 * names onStart as the call site.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

object LocationLoadingHandler {
    suspend fun emitLoading(collector: FlowCollector<ApiState<List<Location>>>) {
        Analytics.logInfo { LocationLoadingLogger() }
        // With null data, observers see loading without any previous location list.
        collector.emit(ApiState.Loading(null))
    }

    private object LocationLoadingLogger : () -> String {
        override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
    }
}
