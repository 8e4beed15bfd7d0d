package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class CartErrorHandler {

    /**
     * Emits Error with no cart (null); the throwable is logged and emitted, not rethrown.
     */
    suspend fun FlowCollector<ApiState<Cart>>.createWithError(
        ex: Throwable
    ) {
        Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }

        emit(
            ApiState.Error(
                null,
                ex
            )
        )
    }
}
