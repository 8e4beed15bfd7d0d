/*
 * Private singleton Function0 that returns the fixed log text for posting a card to the one-time
 * payment relay.
 */
package com.caldano.gritty.ui.buy

private object OneTimePaymentEventLog: Function0<String> {
    override fun invoke(): String = "oneTimePaymentEventRelay.postEvent(card)"
}
