package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class CartErrorHandler {
    /**
     * Logs before emitting, so the error is recorded even if the downstream emit throws.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiState<Cart>>,
        error: Throwable,
    ) {
        Analytics.logError(error) { "emit(ApiState.Error(null, ex))" }
        collector.emit(ApiState.Error(null, error))
    }
}
