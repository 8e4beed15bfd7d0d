/*
 * Supplies the fixed log text used when reporting a failure.
 */
package com.caldano.gritty.account

object GetCurrentUserErrorLogMessage : () -> String {
    override fun invoke(): String = "emit(ApiState.Error(null, ex))"
}
