package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class CartLoadingEmitter {
    /**
     * Loading holds null data, matching the null data the cart error handler emits.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiState<Cart>>) {
        Analytics.log { "onStart: emit(ApiState.Loading(null))" }
        collector.emit(ApiState.Loading(null))
    }
}
