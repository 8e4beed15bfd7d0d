package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Catch step of the cart update flow: logs the failure and emits an error state.
class CartErrorCatch {
    suspend fun FlowCollector<ApiState<Cart>>.createCatchContinuation(cause: Throwable) {
        Logger2.logError(cause) { "emit(ApiState.Error(null, ex))" }
        // The cause is logged before emitting, and the error state carries no cart, only the
        // cause.
        emit(ApiState.Error(null, cause))
    }
}
