/*
 * Formats a log line embedding the given IllegalStateException's text in ApiState.Error form.
 */
package com.caldano.gritty.account

class ErrorWithExceptionLogMessage(private val ex: IllegalStateException) : () -> String {
    override fun invoke(): String = "emit(ApiState.Error(null, $ex))"
}
