/*
 * Module-internal singleton that returns "ClassHistoryState.Message" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

internal object ClassHistoryMessageName : () -> String {
    override fun invoke(): String {
        return "ClassHistoryState.Message"
    }
}
