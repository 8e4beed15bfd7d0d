package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Start step of the cart update flow: emits a loading state before any result.
class CartLoadingOnStart {
    suspend fun FlowCollector<ApiState<Cart>>.onStartBlock() {
        Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
        // Loading holds no cart yet; emitted first so collectors see loading before any result.
        emit(ApiState.Loading(null))
    }

    /**
     * Emits Loading with no cart (null) before any upstream value arrives.
     */
    suspend fun FlowCollector<ApiState<Cart>>.invoke() {
        Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }

        emit(ApiState.Loading(null))
    }
}
