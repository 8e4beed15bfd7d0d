/*
 * Function object that returns the constant string "BuyState.Error" on every invocation.
 */
package com.caldano.gritty.ui.buy

internal object BuyStateErrorName : () -> String {
    override fun invoke(): String {
        return "BuyState.Error"
    }
}
