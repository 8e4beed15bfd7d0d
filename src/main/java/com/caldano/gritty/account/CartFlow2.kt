package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.caldano.gritty.api.models.CartResponse

// Maps the items of the cart update source into ApiState<Cart> values for the downstream collector.
class CartFlow2(private val source: Flow<CartResponse>) : Flow<ApiState<Cart>> {
    /**
     * Every call re-collects source, so each collector gets its own upstream run and results are
     * never shared.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Cart>>) {
        source.collect(CartUpdateCollector(collector, this))
    }
}
