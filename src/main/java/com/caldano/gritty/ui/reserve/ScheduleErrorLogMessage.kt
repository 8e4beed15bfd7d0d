/*
 * Function object whose call always returns the same schedule-error log text.
 */
package com.caldano.gritty.ui.reserve

object ScheduleErrorLogMessage : () -> String {
    override fun invoke(): String {
        return "ScheduleState.Error"
    }
}
