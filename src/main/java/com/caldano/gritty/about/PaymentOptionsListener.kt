package com.caldano.gritty.about

/**
 * As a fun interface, it can be implemented by a lambda taking a TrackingConsentAction.
 */
fun interface PaymentOptionsListener {
    fun onStateChanged(action: TrackingConsentAction)
}
