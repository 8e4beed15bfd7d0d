package com.caldano.gritty.ui.buy

/**
 * BuyState2 is sealed, so a when over state needs no else branch.
 */
interface BuyStateListener {
    // The other payments screen renders what it is set to.
    var state: BuyState2

    fun onStateChanged(state: BuyState2) {
        this.state = state
    }
}
