/*
 * Logs a failure and emits it as an ApiState.Error with no cart, so collectors of cart state get
 * the error as a value instead of an exception.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import com.caldano.gritty.util.logging.Logger2 as Analytics

internal class CartErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<ApiState<Cart>>,
        error: Throwable,
    ) {
        Analytics.logError(error) { "emit(ApiState.Error(null, ex))" }
        collector.emit(ApiState.Error(null, error))
    }

    /**
     * Does the same log-then-emit as invoke, as an extension with the collector as receiver;
     * Analytics and Logger2 are the same logger.
     */
    suspend fun FlowCollector<ApiState<Cart>>.createWithError(
        ex: Throwable
    ) {
        Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }

        emit(
            ApiState.Error(
                null,
                ex
            )
        )
    }
}
