/*
 * Function object returning the fixed log text for the class-history Loading state.
 */
package com.caldano.gritty.ui.reserve

internal object ClassHistoryLoadingLogMessage : () -> String {
    override fun invoke() = "ClassHistoryState.Loading"
}
