package com.caldano.gritty.ui.buy

/**
 * Callback that receives each BuyFlowEvent in the buy flow.
 */
interface BuyFlowListener {
    fun onEvent(event: BuyFlowEvent)
}
