/*
 * Returns a fixed name for the initial class list state when invoked.
 */
package com.caldano.gritty.ui.reserve

internal object ClassListInitLabel : () -> String {
    override fun invoke(): String {
        return "ClassListState.Init"
    }
}
