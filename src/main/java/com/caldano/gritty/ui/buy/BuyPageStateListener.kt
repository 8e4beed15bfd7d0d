/*
 * Callback contract that receives a BuyEvent2 through onStateChanged.
 */
package com.caldano.gritty.ui.buy

interface BuyPageStateListener {
    fun onStateChanged(state: BuyEvent2)
}
