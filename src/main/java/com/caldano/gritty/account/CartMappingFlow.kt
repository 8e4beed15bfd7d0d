/*
 * Wraps a source flow of cart responses so that collecting it collects the source and passes each
 * response, logged and converted, to the downstream collector. Each collect call builds its own
 * nested collector, so no state is shared between collections.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every CartResponse of the source flow to a successful ApiState holding the Cart.
internal class CartMappingFlow(
    private val flow: Flow<CartResponse>
) : Flow<ApiState<Cart>> {

    override suspend fun collect(
        collector: FlowCollector<ApiState<Cart>>
    ) {
        // Wrapping the downstream collector means every source item flows through the nested emit
        // below, one at a time, in source order.
        flow.collect(CartMappingCollector(collector))
    }

    internal class CartMappingCollector(
        private val collector: FlowCollector<ApiState<Cart>>
    ) : FlowCollector<CartResponse> {

        override suspend fun emit(
            value: CartResponse
        ) {
            Analytics.logInfo { "map: CartResponse=$value" }

            // The response is logged before conversion; if toCart throws, nothing is emitted for
            // that response and the exception leaves the source collect.
            collector.emit(
                ApiState.Success(value.toCart())
            )
        }
    }
}
