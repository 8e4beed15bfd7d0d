/*
 * Private singleton Function0 that returns the fixed log text naming the other-payments init
 * state.
 */
package com.caldano.gritty.ui.buy

private object OtherPaymentsInitLog: Function0<String> {
    override fun invoke(): String = "OtherPaymentsState.Init"
}
