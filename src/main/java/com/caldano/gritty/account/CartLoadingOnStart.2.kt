package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class CartLoadingOnStart {

    /**
     * Emits Loading with no cart (null) before any upstream value arrives.
     */
    suspend fun FlowCollector<ApiState<Cart>>.invoke() {
        Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }

        emit(ApiState.Loading(null))
    }
}
