/*
 * A private singleton function object that returns a fixed log label string.
 */
package com.caldano.gritty.about

private object ComponentsUpdateLog : () -> String {
    override fun invoke(): String = "AccountPaymentOptionsState.ComponentsUpdate"
}
