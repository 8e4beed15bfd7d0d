package com.caldano.gritty.about

interface AccountViewListener {

    /**
     * Implementers receive every AllPurchasesUpdate through this single callback.
     */
    fun onStateChanged(update: AllPurchasesUpdate)

    /**
     * The update the screen shows now.
     */
    var state: AllPurchasesUpdate
}
