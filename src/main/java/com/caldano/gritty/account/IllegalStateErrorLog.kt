/*
 * Builds a log message that shows the given exception inside an Error state text.
 */
package com.caldano.gritty.account

internal class IllegalStateErrorLog(private val exception: IllegalStateException) : () -> String {
    override fun invoke(): String {
        return "emit(ApiState.Error(null, $exception))"
    }
}
