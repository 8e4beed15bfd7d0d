package com.caldano.gritty.ui.buy

import com.caldano.gritty.ui.buy.BuyState3 as BuyFlowEvent

/**
 * Callback that receives each BuyFlowEvent in the buy flow.
 */
interface BuyFlowListener {
    // The payment methods screen renders what it is set to.
    var state: BuyFlowEvent

    fun onEvent(event: BuyFlowEvent) {
        state = event
    }
}
