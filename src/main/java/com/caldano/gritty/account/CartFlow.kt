/*
 * Wraps a flow of CartResponse as a flow of cart states: each collect call starts a new collection
 * of upstream through a CartFlowCollector, which emits each response as ApiState.Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.repository.models.Cart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CartFlow(
    private val upstream: Flow<CartResponse>,
) : Flow<ApiState<Cart>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Cart>>) {
        upstream.collect(CartFlowCollector(collector))
    }
}
