/*
 * Supplies the fixed log text naming the ApiState.Error state.
 */
package com.caldano.gritty.account

object ErrorStateLogMessage : () -> String {
    override fun invoke(): String = "ApiState.Error"
}
