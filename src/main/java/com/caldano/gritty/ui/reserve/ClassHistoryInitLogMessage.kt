/*
 * Function object returning the fixed log text for the class-history Init state.
 */
package com.caldano.gritty.ui.reserve

internal object ClassHistoryInitLogMessage : () -> String {
    override fun invoke() = "ClassHistoryState.Init"
}
