package com.caldano.gritty.ui.reserve

/**
 * Log message for ScheduleState.FilterDataUpdated
 */
internal val FilterDataUpdatedLogMessage: () -> String = {
    "ScheduleState.FilterDataUpdated"
}
