package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

// Start step of the cart update flow: emits a loading state before any result.
class CartLoadingOnStart {
    suspend fun FlowCollector<ApiState<Cart>>.onStartBlock() {
        Analytics.Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
        // Loading holds no cart yet; emitted first so collectors see loading before any result.
        emit(ApiState.Loading(null))
    }
}
