/*
 * Supplies a fixed log message as a function object returning a constant string.
 */
package com.caldano.gritty.ui.reserve

object PaymentDataHideLog : () -> String {
    override fun invoke(): String {
        return "ReserveModalState.PaymentDataUpdated.Hide"
    }
}
