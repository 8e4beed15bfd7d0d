/*
 * Fixed label for an API error state, exposed as a () -> String.
 */
package com.caldano.gritty.ui.reserve

internal object ApiErrorLog: () -> String {
    override fun invoke(): String {
        return "ApiState.Error"
    }
}
