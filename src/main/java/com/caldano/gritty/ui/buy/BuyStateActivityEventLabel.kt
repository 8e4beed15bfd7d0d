/*
 * Function object that always returns one fixed activity-event label string.
 */
package com.caldano.gritty.ui.buy

object BuyStateActivityEventLabel : () -> String {
    override fun invoke(): String = "BuyState.ActivityEventReceived"
}
