/*
 * Turns a failure into a logged ApiState.Error, with no data and the throwable attached, and emits
 * it downstream. The two methods differ only in how they pass the same log text.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import com.caldano.gritty.util.logging.Logger2 as Analytics

object BuyProductsErrorHandler {

    suspend fun createErrorFlow(
        collector: FlowCollector<ApiState<Completion>>,
        ex: Throwable
    ) {
        Analytics.logError(ex, BuyProductsErrorLog)
        collector.emit(ApiState.Error(null, ex))
    }

    /**
     * Produces the same state as createErrorFlow, but builds the log text in an inline lambda
     * instead of the shared BuyProductsErrorLog object; Logger2 and Analytics are one logger under
     * two names.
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
