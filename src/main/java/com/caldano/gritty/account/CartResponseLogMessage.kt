/*
 * A function object that formats a cart response into log text only when invoked.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.CartResponse

internal class CartResponseLogMessage(
    private val response: CartResponse
) : () -> String {

    override fun invoke() = "map: CartResponse=$response"
}
