package com.caldano.gritty.ui.reserve

/**
 * Returns the fixed label "ScheduleState.RequireHomeLocation"; private to this file.
 */
private object RequireHomeLocationStateName : () -> String {
    override fun invoke(): String {
        return "ScheduleState.RequireHomeLocation"
    }
}
