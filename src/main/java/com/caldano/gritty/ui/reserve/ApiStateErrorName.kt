/*
 * Private singleton that returns "ApiState.Error" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ApiStateErrorName : () -> String {
    override fun invoke(): String {
        return "ApiState.Error"
    }
}
