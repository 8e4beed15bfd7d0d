/*
 * Provides a constant log message through a no-argument function returning a String.
 */
package com.caldano.gritty.ui.reserve

internal object ComponentsUpdatedLog : () -> String {
    override fun invoke(): String {
        return "ScheduleFilterState.ComponentsUpdated"
    }
}
