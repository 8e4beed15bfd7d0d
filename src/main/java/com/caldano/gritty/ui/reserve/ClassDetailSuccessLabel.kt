/*
 * Returns a fixed name for the class detail success state when invoked.
 */
package com.caldano.gritty.ui.reserve

internal object ClassDetailSuccessLabel : () -> String {
    override fun invoke(): String {
        return "ClassDetailState.SuccessState"
    }
}
