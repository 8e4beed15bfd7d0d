/*
 * A fixed log message, handed to the logger as a Function0<String> object.
 */
package com.caldano.gritty.account

object BuyProductsErrorLog : Function0<String> {
    override fun invoke(): String {
        return "emit(ApiState.Error(null, ex))"
    }
}
