/*
 * Fixed loading-state log text, exposed as a callable and a property.
 */
package com.caldano.gritty.locationselect

object LoadingLogMessage2 : () -> String {
    override fun invoke(): String = "ApiState.Loading"
}

val LoadingLogMessage: String get() = LoadingLogMessage2()
