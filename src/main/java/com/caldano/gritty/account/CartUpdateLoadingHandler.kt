/*
 * Logs and emits a data-less Loading state into a cart result stream, with a log message that
 * names onStart as the call site.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

object CartUpdateLoadingHandler {
    suspend fun emitLoading(collector: FlowCollector<ApiState<Cart>>) {
        Analytics.logInfo { CartUpdateLoadingLogger() }
        // With null data, observers see loading without any previous cart value.
        collector.emit(ApiState.Loading(null))
    }

    private object CartUpdateLoadingLogger : () -> String {
        override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
    }
}
