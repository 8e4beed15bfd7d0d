package com.caldano.gritty.ui.buy

interface BuyPageEventHandler {
    /**
     * BuyPageEvent is sealed, so a when over it can be exhaustive.
     */
    fun handleEvent(state: BuyPageEvent) {
        this.state = state
    }

    // The buy page renders what it is set to.
    var state: BuyPageEvent
}
