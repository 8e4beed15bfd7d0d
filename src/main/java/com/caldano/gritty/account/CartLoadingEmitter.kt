/*
 * Marks the start of a cart load by emitting ApiState.Loading with no cart, after a debug log; the
 * log text names the onStart hook.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class CartLoadingEmitter {
    suspend operator fun invoke(collector: FlowCollector<ApiState<Cart>>) {
        Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
        collector.emit(ApiState.Loading(null))
    }
}
