/*
 * Supplies a fixed log message string when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ClassDetailLoadingLabel : (() -> String) {
    override fun invoke() = "ClassDetailState.LoadingState"
}
