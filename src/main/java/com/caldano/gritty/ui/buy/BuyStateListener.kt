package com.caldano.gritty.ui.buy

/**
 * BuyState2 is sealed, so a when over state needs no else branch.
 */
interface BuyStateListener {
    fun onStateChanged(state: BuyState2)
}
