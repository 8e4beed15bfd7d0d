/*
 * Forwards each CartResponse to a downstream collector of cart states as ApiState.Success of the
 * converted Cart, logging the raw response first; its emit behaves like CartFlowCollector's.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class CartUpdateCollector(
    private val downstream: FlowCollector<ApiState<Cart>>,
) : FlowCollector<CartResponse> {

    /**
     * Used by CartFlow2, which hands itself on as the flow being collected.
     */
    constructor(downstream: FlowCollector<ApiState<Cart>>, flow: CartFlow2) : this(downstream)

    /**
     * An exception from toCart or from the downstream emit is thrown out of this call to whoever
     * is collecting.
     */
    override suspend fun emit(value: CartResponse) {
        Logger2.logDebug { "map: CartResponse=$value" }
        downstream.emit(ApiState.Success(value.toCart()))
    }
}
