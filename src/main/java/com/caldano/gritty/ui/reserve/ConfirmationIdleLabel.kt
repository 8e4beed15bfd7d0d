/*
 * Object callable as a function that always returns a fixed label string.
 */
package com.caldano.gritty.ui.reserve

object ConfirmationIdleLabel : () -> String {
    override fun invoke(): String = "ReserveConfirmationState.Idle"
}
