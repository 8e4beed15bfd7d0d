package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.logging.Logger2

sealed class BuyState {

    data class Init(val payments: List<PaymentOption>, val selectPayment: PaymentOption) : BuyState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Runs for every subclass too, so Init logs its creation twice.
     */
    init {
        Logger2.logCreate()
    }
}
