/*
 * A singleton called as a no-argument function that always returns the fixed success-state text.
 */
package com.caldano.gritty.ui.launcher

object SuccessStateMessage : () -> String {
    override fun invoke(): String {
        return "ApiState.Success:"
    }
}
