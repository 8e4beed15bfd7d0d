/*
 * Supplies the fixed log text naming the ApiState.Success state.
 */
package com.caldano.gritty.account

object SuccessStateLogMessage : () -> String {
    override fun invoke(): String = "ApiState.Success"
}
