package com.caldano.gritty.ui.reserve

/**
 * Log message for ScheduleState.LocationUpdated
 */
internal val LocationUpdatedLogMessage: () -> String = {
    "ScheduleState.LocationUpdated"
}
