/*
 * Message supplier that puts the given CartResponse into a "map:" log line.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.CartResponse

class CartResponseLog(private val response: CartResponse) : Function0<String> {

    override fun invoke(): String {
        return "map: CartResponse=$response"
    }
}
