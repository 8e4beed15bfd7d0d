/*
 * Supplies a fixed log message as a function object returning a constant string.
 */
package com.caldano.gritty.ui.reserve

object PaymentDataShowLog : () -> String {
    override fun invoke(): String {
        return "ReserveModalState.PaymentDataUpdated.Show"
    }
}
