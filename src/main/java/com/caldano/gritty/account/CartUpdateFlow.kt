/*
 * Adapts a stream of cart responses into a stream of ApiState results by logging each response,
 * mapping it to a Cart and emitting it as Success. Every collect call collects the source again
 * through a fresh wrapping collector, so there is no shared state between collections. Errors from
 * the source or from the mapping propagate out of collect to whoever applies error handling
 * downstream.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CartUpdateFlow(
    private val source: Flow<CartResponse>
) : Flow<ApiState<Cart>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Cart>>) {
        source.collect(CartUpdateMapCollector(collector))
    }

    private class CartUpdateMapCollector(
        private val collector: FlowCollector<ApiState<Cart>>
    ) : FlowCollector<CartResponse> {
        override suspend fun emit(value: CartResponse) {
            Analytics.logInfo { CartResponseLogMessage(value)() }
            // An exception thrown by toCart escapes emit and ends this collection.
            collector.emit(ApiState.Success(value.toCart()))
        }

        private class CartResponseLogMessage(
            private val response: CartResponse
        ) : () -> String {
            override fun invoke(): String = "map: CartResponse=$response"
        }
    }
}
