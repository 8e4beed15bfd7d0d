/*
 * Module-internal singleton that returns "ScheduleState.PageUpdated" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

internal object SchedulePageUpdatedName : () -> String {
    override fun invoke(): String {
        return "ScheduleState.PageUpdated"
    }
}
