/*
 * A private zero-argument function that formats a possibly null CartResponse into a log line when
 * invoked.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.CartResponse

private class CartResponseMapMessage(
    private val response: CartResponse?
) : kotlin.jvm.functions.Function0<String> {

    override fun invoke(): String = "map: CartResponse=$response"
}
