/*
 * Logs a failure, then emits ApiState.Error with no data and the throwable. This has the same
 * structure as BuyProductsErrorHandler, with ClearDiscountCodeErrorLog as the shared message.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import com.caldano.gritty.util.logging.Logger2 as Analytics

object ClearDiscountCodeErrorHandler {

    suspend fun createErrorFlow(collector: FlowCollector<ApiState<Completion>>, ex: Throwable) {
        Analytics.logError(ex, ClearDiscountCodeErrorLog)
        collector.emit(ApiState.Error(null, ex))
    }

    /**
     * Gives the same emitted state as createErrorFlow, but the log text comes from an inline
     * lambda.
     */
    suspend fun createError(
        flowCollector: FlowCollector<ApiState<Completion>>,
        ex: Throwable
    ) {
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        val error: ApiState<Completion> = ApiState.Error(null, ex)
        flowCollector.emit(error)
    }
}
