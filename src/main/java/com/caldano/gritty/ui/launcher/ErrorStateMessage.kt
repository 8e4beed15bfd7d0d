/*
 * A singleton called as a no-argument function that always returns the fixed error-state text.
 */
package com.caldano.gritty.ui.launcher

object ErrorStateMessage : () -> String {
    override fun invoke(): String {
        return "ApiState.Error"
    }
}
