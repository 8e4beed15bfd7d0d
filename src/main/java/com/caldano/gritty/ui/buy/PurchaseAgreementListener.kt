package com.caldano.gritty.ui.buy

/**
 * Single callback; implementers receive a whole BuyState rather than a status value.
 */
interface PurchaseAgreementListener {
    fun onResult(state: BuyState)
}
