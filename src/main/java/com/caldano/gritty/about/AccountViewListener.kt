package com.caldano.gritty.about

interface AccountViewListener {

    /**
     * Implementers receive every AllPurchasesUpdate through this single callback.
     */
    fun onStateChanged(update: AllPurchasesUpdate)
}
