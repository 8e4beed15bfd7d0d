/*
 * Function object returning the fixed log text for filter-options ComponentsUpdated.
 */
package com.caldano.gritty.ui.reserve

internal object FilterOptionsComponentsUpdatedLogMessage : () -> String {
    override fun invoke() = "FilterOptionsState.ComponentsUpdated"
}
