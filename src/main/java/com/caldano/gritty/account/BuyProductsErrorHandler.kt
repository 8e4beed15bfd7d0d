package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

class BuyProductsErrorHandler {

    /**
     * Turns a failure into a value: logs ex, then emits an Error carrying ex and no data.
     */
    suspend fun createErrorFlow(
        collector: FlowCollector<ApiState<Completion>>,
        ex: Throwable
    ) {
        Analytics.logError(ex, BuyProductsErrorLog)
        collector.emit(ApiState.Error(null, ex))
    }
}
