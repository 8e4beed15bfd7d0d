/*
 * A single shared message lambda that the throttled click listener logs on every click.
 */
package com.caldano.gritty.ui.util

internal object ThrottleLogMessage : () -> String {
    override fun invoke(): String = "CLICK: (throttle double clicks)"
}
