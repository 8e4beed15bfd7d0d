/*
 * A singleton function object: calling ErrorStateText() always returns the fixed text
 * "ApiState.Error".
 */
package com.caldano.gritty.ui.buy

object ErrorStateText : () -> String {
    override fun invoke(): String = "ApiState.Error"
}
