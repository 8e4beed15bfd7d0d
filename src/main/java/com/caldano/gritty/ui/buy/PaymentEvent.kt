/*
 * Sealed payment events; Init needs a location id, but its payment selection id may be null.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class PaymentEvent {
    init {
        Logger2.logMethod()
    }

    data class Init(val paymentSelectionId: String?, val locationId: String) : PaymentEvent() {
        init {
            Logger2.logMethod()
        }
    }
}
