/*
 * A single-method callback that receives each new AccountPaymentOptionsState and can be given as a
 * lambda.
 */
package com.caldano.gritty.about

fun interface StateObserver {
    fun onStateUpdate(state: AccountPaymentOptionsState)
}
