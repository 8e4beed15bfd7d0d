/*
 * Private singleton that returns "ApiState.Success" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ApiStateSuccessName : () -> String {
    override fun invoke(): String {
        return "ApiState.Success"
    }
}
