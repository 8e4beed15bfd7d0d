/*
 * Handles a failed credit card load: createHandler logs the cause as an error first, then emits an
 * Error state with null data and that same cause to the collector it is given.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Logs a credit card retrieval failure and emits it as an error state.
internal class CreditCardErrorHandler {

    suspend fun createHandler(
        collector: FlowCollector<ApiState<CreditCard>>,
        cause: Throwable
    ) {
        Logger2.logError(cause) { CreditCardErrorLog() }
        collector.emit(ApiState.Error(null, cause))
    }

    object CreditCardErrorLog : () -> String {
        override fun invoke(): String {
            return "emit(ApiState.Error(null, ex))"
        }
    }

}
