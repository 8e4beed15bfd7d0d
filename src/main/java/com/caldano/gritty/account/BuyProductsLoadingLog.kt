/*
 * A fixed onStart log message, passed to the logger as a Function0 object.
 */
package com.caldano.gritty.account

object BuyProductsLoadingLog : Function0<String> {
    override fun invoke(): String {
        return "onStart: emit(ApiState.Loading(null))"
    }
}
