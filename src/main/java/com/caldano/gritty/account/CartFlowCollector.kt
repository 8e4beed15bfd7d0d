/*
 * Adapts a collector of cart states to take raw CartResponse values: each value is logged,
 * converted with toCart and passed downstream as ApiState.Success, one emission per response.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class CartFlowCollector(
    private val downstream: FlowCollector<ApiState<Cart>>,
) : FlowCollector<CartResponse> {
    override suspend fun emit(value: CartResponse) {
        Logger2.logDebug { "map: CartResponse=$value" }
        downstream.emit(ApiState.Success(value.toCart()))
    }
}
