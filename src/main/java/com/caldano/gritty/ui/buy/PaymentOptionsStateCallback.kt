package com.caldano.gritty.ui.buy

/**
 * Interface to represent state changes on the Payment Options state machine
 */
interface PaymentOptionsStateCallback {
    /**
     * Called on every combined emission, even when the selection is unchanged.
     */
    fun onStateChanged(state: PaymentOptionState) {
        this.state = state
    }

    // The payment options screen renders what it is set to.
    var state: PaymentOptionState
}
