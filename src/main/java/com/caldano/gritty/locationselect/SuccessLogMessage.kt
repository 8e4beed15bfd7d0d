/*
 * Callable object returning the fixed success-state log text.
 */
package com.caldano.gritty.locationselect

object SuccessLogMessage : () -> String {
    override fun invoke(): String = "ApiState.Success"
}
