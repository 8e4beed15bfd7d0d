/*
 * Private singleton that returns "ApiState.Loading" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ApiStateLoadingName : () -> String {
    override fun invoke(): String {
        return "ApiState.Loading"
    }
}
