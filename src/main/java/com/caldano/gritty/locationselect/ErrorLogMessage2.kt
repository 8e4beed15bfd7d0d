/*
 * Fixed error-state log text, exposed as a callable and a property.
 */
package com.caldano.gritty.locationselect

object ErrorLogMessage2 : () -> String {
    override fun invoke(): String = "ApiState.Error"
}

val ErrorLogMessage: String get() = ErrorLogMessage2()
