package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.Analytics

/**
 * Constructing Init traces twice, this base init before its own.
 */
sealed class PaymentEvent {
    init {
        Analytics.trace()
    }

    data class Init(val paymentSelectionId: String?, val locationId: String) : PaymentEvent() {
        init {
            Analytics.trace()
        }
    }
}
