/*
 * Turns a failure in a cart update stream into a logged error plus an ApiState.Error emitted
 * downstream.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

object CartUpdateErrorHandler {
    suspend fun createWithError(
        collector: FlowCollector<ApiState<Cart>>,
        cause: Throwable
    ) {
        Analytics.logError(cause, CartUpdateErrorLogger)
        // The error carries null data, so observers get no fallback cart alongside the cause.
        collector.emit(ApiState.Error(null, cause))
    }

    private object CartUpdateErrorLogger : () -> String {
        override fun invoke(): String = "emit(ApiState.Error(null, ex))"
    }

}
