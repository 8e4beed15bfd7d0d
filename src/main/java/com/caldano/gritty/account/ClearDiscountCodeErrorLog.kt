/*
 * A fixed error log message, passed to the logger as a Function0 object.
 */
package com.caldano.gritty.account

object ClearDiscountCodeErrorLog : Function0<String> {
    override fun invoke(): String {
        return "emit(ApiState.Error(null, ex))"
    }
}
