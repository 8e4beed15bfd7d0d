/*
 * A reusable () -> String that always returns the same fixed loading message.
 */
package com.caldano.gritty.ui.buy

internal object LoadingStateLogger : () -> String {
    override fun invoke(): String {
        return "ApiState.Loading"
    }
}
